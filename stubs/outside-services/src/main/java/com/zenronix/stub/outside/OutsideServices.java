/*
 * Stand-in for the outside HTTP services of the program (see the README): one server on
 * 127.0.0.1:8092 (-Doutside.port) with the calls the program makes, answered from their input:
 * - POST /vector {"sentences":[..]} -> {"code":"0","data":{"embeddings":[[..],..]}}: Nlp.vector,
 *   -Doutside.vectorDim (768) values per text
 * - POST /raner {"prompt":text} or {"query":text} -> {"code":0,"data":[{span,type,start,end}]};
 *   {"prompt":[..],"batch":n} -> {"code":0,"data":[{"output":[..]},..]}: Nlp.spans
 * - POST /recommend form rId, pName, sortField, timeOrder -> {"code":"0","data":{"productBOList":[..]}}:
 *   the skus of the Elasticsearch sku index (-Doutside.es, -Doutside.skuIndex) that match pName,
 *   ordered by the source field sortField (camel case or not; timeOrder 1: descending), else by relevance
 * - POST /OSN/api/getNewStockById/v1, /OSN/api/checkAreaLimit/v1 (the ESB: JSON body, token header
 *   not checked): stock and restricted areas per sku from -Doutside.esbData (esb-data.json)
 * - POST /openai/single/chat {"req":prompt} -> {"answer":"word\nword.."}: the words of the names in the prompt
 * - POST /synonyms/reload {"url":..} -> reads the synonym file at url and answers its rule and word counts
 * - POST /qa/search?target=url (the mall's search API of the query-analysis tool): the body posted to the
 *   program's app search at target, its answer as {"code":"0","data":{..,"result":skuList}}
 * - Aliyun NLP RPC at / (Action GetNerChEcom, GetWsCustomizedChEcomTitle; Text) ->
 *   {"RequestId":..,"Data":"{\"result\":[..]}"}; the signature is not checked
 */
package com.zenronix.stub.outside;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class OutsideServices {

    private static final int DIM = Integer.getInteger("outside.vectorDim", 768);
    private static final String ES = System.getProperty("outside.es", "http://127.0.0.1:9200");
    private static final String SKU_INDEX = System.getProperty("outside.skuIndex", "commodity_index");
    private static final String ESB_DATA = System.getProperty("outside.esbData", "esb-data.json");
    /** recommended product JSON name -> sku index field */
    private static final String[][] PRODUCT = {{"pName", "commodity_name"}, {"pId", "commodity_id"},
            {"purSubCode", "sku_id"}, {"purSubName", "sku_name"}, {"pPicture", "picture_url"},
            {"salePrice", "sale_price"}, {"purchasePrice", "agreement_price"}, {"marketPrice", "market_price"},
            {"graName", "brand_name"}, {"supId", "supplier_shop_id"}, {"saleNum", "sold_number"}};

    interface Route {
        Object answer(HttpExchange exchange, String body) throws Exception;
    }

    public static void main(String[] args) throws Exception {
        Nlp.loadWordLists(new File(System.getProperty("outside.dictionary", "../../src/main/resources/nlp/dictionary")));
        Nlp.spans("华为手机");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("outside.port", 8092)), 0);
        server.setExecutor(Executors.newFixedThreadPool(8));
        route(server, "/vector", (ex, body) -> vectors(JSON.parseObject(body)));
        route(server, "/raner", (ex, body) -> raner(JSON.parseObject(body)));
        route(server, "/recommend", (ex, body) -> recommend(params(body)));
        route(server, "/OSN/api/getNewStockById/v1", (ex, body) -> stock(JSON.parseObject(body)));
        route(server, "/OSN/api/checkAreaLimit/v1", (ex, body) -> areaLimit(JSON.parseObject(body)));
        route(server, "/openai/single/chat", (ex, body) -> chat(JSON.parseObject(body).getString("req")));
        route(server, "/synonyms/reload", (ex, body) -> reloadSynonyms(JSON.parseObject(body).getString("url")));
        route(server, "/qa/search", (ex, body) -> qaSearch(params(ex.getRequestURI().getRawQuery()).get("target"), body));
        route(server, "/", OutsideServices::aliyun);
        server.start();
        System.out.println("outside services stand-in listening on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static void route(HttpServer server, String path, Route route) {
        server.createContext(path, ex -> {
            int status = 200;
            Object answer;
            try {
                answer = route.answer(ex, read(ex.getRequestBody()));
            } catch (Exception e) {
                status = 400;
                answer = result("code", "400", "Code", "InvalidParameter", "Message", String.valueOf(e),
                        "RequestId", UUID.randomUUID().toString());
            }
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + status);
            byte[] bytes = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private static JSONObject vectors(JSONObject req) {
        List<float[]> embeddings = new ArrayList<>();
        for (Object sentence : req.getJSONArray("sentences")) {
            embeddings.add(Nlp.vector(String.valueOf(sentence), DIM));
        }
        return result("code", "0", "data", result("embeddings", embeddings));
    }

    private static JSONObject raner(JSONObject req) {
        Object prompt = req.containsKey("prompt") ? req.get("prompt") : req.get("query");
        if (!(prompt instanceof JSONArray)) {
            return result("code", 0, "data", Nlp.spans(String.valueOf(prompt)));
        }
        List<JSONObject> data = new ArrayList<>();
        for (Object text : (JSONArray) prompt) {
            data.add(result("output", Nlp.spans(String.valueOf(text))));
        }
        return result("code", 0, "data", data);
    }

    private static JSONObject recommend(Map<String, String> req) throws IOException {
        String pName = req.get("pName");
        JSONObject query = new JSONObject();
        query.put("size", 100);
        query.put("query", pName == null || pName.trim().isEmpty() ? result("match_all", new JSONObject())
                : result("multi_match", result("query", pName,
                        "fields", new String[]{"sku_name", "commodity_name", "brand_name"}, "operator", "and")));
        JSONArray hits = JSON.parseObject(post(ES + "/" + SKU_INDEX + "/_search", query.toJSONString()))
                .getJSONObject("hits").getJSONArray("hits");
        List<JSONObject> skus = new ArrayList<>();
        hits.forEach(hit -> skus.add(((JSONObject) hit).getJSONObject("_source")));
        String sortField = req.get("sortField");
        if (sortField != null && !sortField.trim().isEmpty()) {
            String field = sortField.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
            String key = skus.stream().anyMatch(s -> s.containsKey(sortField)) ? sortField : field;
            Comparator<String> values = OutsideServices::compare;
            skus.sort(Comparator.comparing(s -> s.getString(key),
                    Comparator.nullsLast("1".equals(req.get("timeOrder")) ? values.reversed() : values)));
        }
        List<JSONObject> products = new ArrayList<>();
        for (JSONObject sku : skus.subList(0, Math.min(20, skus.size()))) {
            JSONObject product = new JSONObject(true);
            for (String[] p : PRODUCT) {
                product.put(p[0], sku.get(p[1]));
            }
            JSONArray labels = sku.getJSONArray("labelNames");
            product.put("lNames", labels == null ? null : String.join(",", labels.toJavaList(String.class)));
            product.put("rId", req.get("rId"));
            products.add(product);
        }
        return result("code", "0", "data", result("productBOList", products));
    }

    /** numbers by value, other values as text */
    private static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /** skuNums [{skuId, num}]: stockStateId 34 (none, as the caller reads it) when the stock is under num, else 1 */
    private static JSONObject stock(JSONObject req) throws IOException {
        JSONObject data = esbData();
        JSONObject stock = data.getJSONObject("stock");
        List<JSONObject> result = new ArrayList<>();
        for (Object o : req.getJSONArray("skuNums")) {
            JSONObject sku = (JSONObject) o;
            String skuId = sku.getString("skuId");
            int have = stock.containsKey(skuId) ? stock.getIntValue(skuId) : data.getIntValue("defaultStock");
            result.add(result("skuId", skuId, "stockStateId", have >= sku.getIntValue("num") ? 1 : 34));
        }
        return result("result", result);
    }

    private static JSONObject esbData() throws IOException {
        return JSON.parseObject(new String(Files.readAllBytes(Paths.get(ESB_DATA)), StandardCharsets.UTF_8));
    }

    /** skuIds in province, city, county, town: restricted when the sku's areas name one of province, province_city, .. */
    private static JSONObject areaLimit(JSONObject req) throws IOException {
        JSONObject limits = esbData().getJSONObject("areaLimits");
        List<String> areas = new ArrayList<>();
        String area = "";
        for (String level : new String[]{"province", "city", "county", "town"}) {
            area += (area.isEmpty() ? "" : "_") + req.getString(level);
            areas.add(area);
        }
        List<JSONObject> result = new ArrayList<>();
        for (Object skuId : req.getJSONArray("skuIds")) {
            JSONArray restricted = limits.getJSONArray(String.valueOf(skuId));
            result.add(result("skuId", String.valueOf(skuId), "isAreaRestrict",
                    restricted != null && restricted.stream().anyMatch(a -> areas.contains(String.valueOf(a)))));
        }
        return result("result", result);
    }

    /** the names are the lines between "内容：" and "输出格式" of the prompt (the whole prompt without them) */
    private static JSONObject chat(String prompt) {
        String content = prompt;
        if (content.contains("内容：")) {
            content = content.substring(content.indexOf("内容：") + 3);
        }
        if (content.contains("输出格式")) {
            content = content.substring(0, content.indexOf("输出格式"));
        }
        List<String> words = new ArrayList<>();
        for (String name : content.split("\n")) {
            Nlp.words(name, 2).stream().filter(w -> !words.contains(w)).forEach(words::add);
        }
        return result("answer", String.join("\n", words));
    }

    /** lines "a,b,c" (one group) or "a,b => c" */
    private static JSONObject reloadSynonyms(String url) throws IOException {
        Map<String, String> rules = new HashMap<>();
        int lines = 0;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        for (String line : read(conn.getInputStream()).split("\\r?\\n")) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            lines++;
            for (String word : line.split("=>")[0].split("[,，]")) {
                rules.put(word.trim(), line.trim());
            }
        }
        return result("code", "0", "rules", lines, "words", rules.size());
    }

    /** the app search's answer under data, its skuList as result, no category prediction as an empty list */
    private static JSONObject qaSearch(String target, String body) throws IOException {
        JSONObject data = JSON.parseObject(post(target, body));
        data.put("result", data.remove("skuList"));
        data.putIfAbsent("l3CategoryPredictionResults", new JSONArray());
        return result("code", "0", "data", data);
    }

    private static Object aliyun(HttpExchange ex, String body) {
        Map<String, String> params = params(ex.getRequestURI().getRawQuery());
        params.putAll(params(body));
        // Only Action and Text are read here. Aliyun's RPC API also requires its common parameters
        // (Version, AccessKeyId, Timestamp, SignatureNonce and the like) and rejects a request
        // that lacks them or reuses a nonce. This stub accepts such requests as they come.
        String action = params.get("Action");
        JSONObject data;
        if ("GetNerChEcom".equals(action)) {
            data = result("result", Nlp.nerItems(params.get("Text")));
        } else if ("GetWsCustomizedChEcomTitle".equals(action)) {
            List<JSONObject> words = new ArrayList<>();
            Nlp.words(params.get("Text"), 1).forEach(w -> words.add(result("word", w)));
            data = result("result", words);
        } else {
            throw new IllegalArgumentException("no such action: " + action);
        }
        // The answer is always JSON, whatever the request's Format parameter asks for, whereas
        // Aliyun's RPC API can also answer in XML.
        return result("RequestId", UUID.randomUUID().toString(), "Data", data.toJSONString());
    }

    private static JSONObject result(Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    private static Map<String, String> params(String form) {
        Map<String, String> params = new HashMap<>();
        for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return params;
    }

    private static String post(String url, String json) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return read(conn.getInputStream());
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
