/*
 * One parameterised test runs the same steps against three routes. Each CSV row names the route,
 * its id field and its name field: add, single, update, list, save in both forms, listPage and
 * delete. Each step's body is built from the id and name fields, and post only puts a "/" before
 * the route and hands it to postJson. Both records the run creates, the added one and the one
 * saved without an id, are deleted at the end.
 */
package com.zenronix.se.search;

import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.SeTestBase;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.web.util.NestedServletException;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** Brands, guide catalogs and vendors: add, single, list, listPage, update, save, delete. */
class UccBrandGuideCatalogVendorTest extends SeTestBase {

    /** the guide catalogs' page lists level-3 catalogs; the other two ignore the field */
    private static final String LEVEL = ",\"catalogLevel\":3}";

    @ParameterizedTest
    @CsvSource({"uccbrand, brandId, brandName", "uccguidecatalog, guideCatalogId, catalogName", "uccvendor, vendorId, vendorName"})
    void crud(String route, String id, String name) throws Exception {
        // LEVEL closes the JSON object, so the add body is
        // {"<name>":"增加<route>","catalogLevel":3}; data holds the new record with its id.
        JSONObject added = post(route + "/add", "{\"" + name + "\":\"增加" + route + "\"" + LEVEL).getJSONObject("data");
        // key is an open object such as {"brandId":42; later bodies either add fields after it or
        // close it with "}".
        String key = "{\"" + id + "\":" + added.getLong(id);
        assertEquals("增加" + route, post(route + "/single", key + "}").getJSONObject("data").getString(name));

        post(route + "/update", key + ",\"" + name + "\":\"修改" + route + "\"}");
        // hasSize(1) holds only while no other record of the route carries this exact name.
        assertThat(post(route + "/list", "{\"" + name + "\":\"修改" + route + "\"}").getJSONArray("data")).hasSize(1);
        // save with an id updates, without one adds
        post(route + "/save", key + ",\"" + name + "\":\"保存" + route + "\"}");
        assertEquals("保存" + route, post(route + "/single", key + "}").getJSONObject("data").getString(name));
        // Saved without an id, the record comes back with a new id, and listPage must then show
        // both ids among its first 100 rows.
        Long savedNew = post(route + "/save", "{\"" + name + "\":\"新增" + route + "\"" + LEVEL).getJSONObject("data").getLong(id);
        assertThat(post(route + "/listPage", "{\"pageNo\":1,\"pageSize\":100}").getJSONArray("rows").toJavaList(JSONObject.class))
                .extracting(row -> row.getLong(id)).contains(added.getLong(id), savedNew);

        // code "0" is the success answer of delete.
        assertEquals("0", post(route + "/delete", key + "}").getString("code"));
        post(route + "/delete", "{\"" + id + "\":" + savedNew + "}");
        // Once the record is deleted, single fails inside the request, and the exception comes
        // back wrapped in NestedServletException; its cause carries the not-found text.
        NestedServletException gone = assertThrows(NestedServletException.class, () -> post(route + "/single", key + "}"));
        assertThat(gone.getCause().getMessage()).contains("不存在对应的信息");
    }

    private JSONObject post(String route, String body) throws Exception {
        return postJson("/" + route, body);
    }
}
