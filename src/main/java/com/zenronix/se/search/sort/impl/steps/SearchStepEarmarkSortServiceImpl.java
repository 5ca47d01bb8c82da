/*
 * Reorders a search response's SKUs by one or more requested columns, applying them as successive
 * stable sorts. earmarkSort reverses the request's sort list and runs one pass per column that SKU
 * objects declare, so the first requested column ends up as the primary key and later ones break
 * ties. commoditySort reads the column by reflection, turns each value into a number through
 * conversionField, and compares the results as BigDecimal. In seComSort mode, weight and
 * synonymWeight take precedence over the column. Failures surface as SearchSortException, which is
 * rethrown unless seComSort is set.
 */
package com.zenronix.se.search.sort.impl.steps;

import com.zenronix.se.base.ability.bo.SeComSortBO;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.annotation.SearchLinkLog;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.bo.SearchSortOrderColumnBo;
import com.zenronix.se.search.sort.enumType.SpecifySortMethodEnum;
import com.zenronix.se.search.sort.exception.SearchSortException;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepEarmarkSortService;
import com.zenronix.se.search.sort.impl.steps.utils.SearchStepRelevanceUtil;
import com.zenronix.se.search.util.SearchSortUtils;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 相关性排序 - 指定排序
 */
@Slf4j
@Service
public class SearchStepEarmarkSortServiceImpl implements SearchStepEarmarkSortService {

    @Autowired
    private SearchProcessConfig searchProcessConfig;

    @Override
    @SearchLinkLog(desc = "指定排序")
    public void earmarkSort(SeSearchRspBO rspBo, SearchSortMsgBo searchSortMsgBo, Boolean seComSort, int weightSort) throws SearchSortException {

        try {
            List<SeComSortBO> seComSortBOList = searchSortMsgBo.getComSortList();

            // The reversal is done in place on the list from getComSortList. Each pass of
            // Stream.sorted on a list is stable, so sorting by the last column first and the first
            // column last leaves the first column as the primary order: for columns price then
            // sales, SKUs end up ordered by price, with equal prices ordered by sales.
            Collections.reverse(seComSortBOList);

            for (SeComSortBO seComSortBO : seComSortBOList) {

                // 构建指定排序入参
                SearchSortOrderColumnBo searchSortOrderColumnBo = new SearchSortOrderColumnBo();
                searchSortOrderColumnBo.setField(seComSortBO.getOrderByColumn());
                searchSortOrderColumnBo.setOrderType(seComSortBO.getOrderType());
                // Columns that SeQuerySkuBO does not declare are skipped without error, yet
                // printCustomize still runs for that column.
                if(Boolean.TRUE.equals(SearchStepRelevanceUtil.doesFieldExist(SeQuerySkuBO.class,
                        seComSortBO.getOrderByColumn()))){
                    // The log treats 0 as descending, while commoditySort sorts ascending only for
                    // 1 and descending for every other value.
                    log.info("对 {} 字段进行 {} 排列", seComSortBO.getOrderByColumn(), searchSortOrderColumnBo.getOrderType() == 0 ? "降序" : "升序");
                    rspBo.setSkuList(commoditySort(rspBo.getSkuList(), searchSortOrderColumnBo, seComSort, weightSort));
                }

                SearchSortUtils.printCustomize(Arrays.asList(rspBo.getSkuList().toArray()), seComSortBO.getOrderByColumn(), searchSortMsgBo);
            }

        }catch (SearchSortException e) {
            log.error("{}{}{}", "9999", "数据指定排序！", e);
            // With seComSort set, a failed pass is only logged; passes that finished before it
            // keep their effect on rspBo.
            if(!Boolean.TRUE.equals(seComSort)){
                throw new SearchSortException("9999", "数据指定排序！", e);
            }else{
                log.error("指定排序异常,忽略!");
            }
        }
    }

    /**
     * 商品指定核心排序
     */
    private List<SeQuerySkuBO> commoditySort(List<SeQuerySkuBO> seQuerySkuBoBoList, SearchSortOrderColumnBo orderColumn, Boolean seComSort, int weightSort) throws SearchSortException {

        try {
            // 通过反射获取字段
            Class<SeQuerySkuBO> clazz = SeQuerySkuBO.class;
            // Looks the field up on SeQuerySkuBO and its superclasses; an unknown name fails here,
            // before any comparison runs.
            Field field = getDeclaredFieldRecursively(SeQuerySkuBO.class, orderColumn.getField());

            // orderType 1 gives ascending order by the column. The other branch mirrors this one
            // with the column comparison reversed, while the weight ordering in seComSort mode
            // follows weightSort in both branches.
            if(orderColumn.getOrderType() == 1){
                return seQuerySkuBoBoList.stream().sorted(new Comparator<SeQuerySkuBO>() {
                    @Override
                    @SneakyThrows
                    public int compare(SeQuerySkuBO o1, SeQuerySkuBO o2) {
                        try {
                            if(Boolean.TRUE.equals(seComSort)) {
                                // In seComSort mode the chosen field decides only between SKUs
                                // with equal weight and synonymWeight. All other pairs are ordered
                                // by weight, or by synonymWeight when weights are equal: descending
                                // when weightSort is 0, otherwise ascending.
                                if(o1.getWeight().equals(o2.getWeight()) && o1.getSynonymWeight().equals(o2.getSynonymWeight())){
                                    // String.valueOf turns a null field into "null", which
                                    // conversionField may replace with the sale price for the
                                    // price column. A value still "null" counts as 0.0, and any
                                    // other non-numeric text makes new BigDecimal throw, which
                                    // ends the whole sort.
                                    String v1 = String.valueOf(field.get(o1));
                                    String v2 = String.valueOf(field.get(o2));

                                    v1 = conversionField(v1, o1, orderColumn);
                                    v2 = conversionField(v2, o2, orderColumn);

                                    BigDecimal bd1 = "null".equals(v1) ? new BigDecimal("0.0") : new BigDecimal(v1);
                                    BigDecimal bd2 = "null".equals(v2) ? new BigDecimal("0.0") : new BigDecimal(v2);

                                    return bd1.compareTo(bd2);
                                }else {
                                    boolean sameWeight = o1.getWeight().equals(o2.getWeight());
                                    // Example with weightSort 0: weights 5 and 3 put the weight-5
                                    // SKU first; with both weights at 5, synonymWeights 2 and 1
                                    // put the synonymWeight-2 SKU first.
                                    String v1 = sameWeight ? String.valueOf(o1.getSynonymWeight()) : String.valueOf(o1.getWeight());
                                    String v2 = sameWeight ? String.valueOf(o2.getSynonymWeight()) : String.valueOf(o2.getWeight());

                                    v1 = conversionField(v1, o1, orderColumn);
                                    v2 = conversionField(v2, o2, orderColumn);

                                    BigDecimal bd1 = "null".equals(v1) ? new BigDecimal("0.0") : new BigDecimal(v1);
                                    BigDecimal bd2 = "null".equals(v2) ? new BigDecimal("0.0") : new BigDecimal(v2);

                                    if(weightSort == 0){
                                        return bd2.compareTo(bd1);
                                    }else{
                                        return bd1.compareTo(bd2);
                                    }
                                }
                            }else {
                                String v1 = String.valueOf(field.get(o1));
                                String v2 = String.valueOf(field.get(o2));

                                v1 = conversionField(v1, o1, orderColumn);
                                v2 = conversionField(v2, o2, orderColumn);

                                BigDecimal bd1 = "null".equals(v1) ? new BigDecimal("0.0") : new BigDecimal(v1);
                                BigDecimal bd2 = "null".equals(v2) ? new BigDecimal("0.0") : new BigDecimal(v2);

                                return bd1.compareTo(bd2);
                            }
                        }catch (Exception e){
                            // The exception is rethrown unchanged. @SneakyThrows lets the checked
                            // IllegalAccessException from field.get leave compare, and the
                            // exception escapes the stream into the outer handler.
                            throw e;
                        }
                    }
                }).collect(Collectors.toList());
            }else{
                return seQuerySkuBoBoList.stream().sorted(new Comparator<SeQuerySkuBO>() {
                    @Override
                    @SneakyThrows
                    public int compare(SeQuerySkuBO o1, SeQuerySkuBO o2) {
                        try {
                            if(Boolean.TRUE.equals(seComSort)) {
                                if(o1.getWeight().equals(o2.getWeight()) && o1.getSynonymWeight().equals(o2.getSynonymWeight())){
                                    String v1 = String.valueOf(field.get(o1));
                                    String v2 = String.valueOf(field.get(o2));

                                    v1 = conversionField(v1, o1, orderColumn);
                                    v2 = conversionField(v2, o2, orderColumn);

                                    BigDecimal bd1 = "null".equals(v1) ? new BigDecimal("0.0") : new BigDecimal(v1);
                                    BigDecimal bd2 = "null".equals(v2) ? new BigDecimal("0.0") : new BigDecimal(v2);

                                    // Descending tie-break: when weight and synonymWeight are both
                                    // equal, the SKU with the larger column value comes first.
                                    return bd2.compareTo(bd1);
                                }else {
                                    boolean sameWeight = o1.getWeight().equals(o2.getWeight());
                                    String  v1 = sameWeight ? String.valueOf(o1.getSynonymWeight()) : String.valueOf(o1.getWeight());
                                    String  v2 = sameWeight ? String.valueOf(o2.getSynonymWeight()) : String.valueOf(o2.getWeight());

                                    v1 = conversionField(v1, o1, orderColumn);
                                    v2 = conversionField(v2, o2, orderColumn);

                                    BigDecimal bd1 = "null".equals(v1) ? new BigDecimal("0.0") : new BigDecimal(v1);
                                    BigDecimal bd2 = "null".equals(v2) ? new BigDecimal("0.0") : new BigDecimal(v2);

                                    if(weightSort == 0){
                                        return bd2.compareTo(bd1);
                                    }else{
                                        return bd1.compareTo(bd2);
                                    }
                                }
                            }else {
                                String v1 = String.valueOf(field.get(o1));
                                String v2 = String.valueOf(field.get(o2));

                                v1 = conversionField(v1, o1, orderColumn);
                                v2 = conversionField(v2, o2, orderColumn);

                                BigDecimal bd1 = "null".equals(v1) ? new BigDecimal("0.0") : new BigDecimal(v1);
                                BigDecimal bd2 = "null".equals(v2) ? new BigDecimal("0.0") : new BigDecimal(v2);

                                // Descending by the column alone, so 9.9 sorts before 1.5.
                                return bd2.compareTo(bd1);
                            }
                        }catch (Exception e){
                            throw e;
                        }
                    }
                }).collect(Collectors.toList());
            }

        } catch (Exception e) {
            // Every failure, including a missing field or a comparison error, reaches earmarkSort
            // as this exception with the column name in its message.
            throw new SearchSortException("9999", orderColumn.getField() + "商品指定核心排序！", e);
        }
    }

    /**
     * Normalizes raw field text into something BigDecimal can read. A missing value becomes the
     * sale price for the price column and "null" otherwise. A present value in the Date.toString
     * layout, with English day and month names and a zone, becomes epoch milliseconds so that
     * dates compare numerically. Anything else is returned unchanged.
     */
    private String conversionField(String value, SeQuerySkuBO skuBO, SearchSortOrderColumnBo orderColumn){
        String newValue = "null";
        if(value == null || "null".equals(value)){
            if (SpecifySortMethodEnum.PRICE_SORT.getField().equals(orderColumn.getField())){ // 价格
                // If the sale price is also null this yields "null" again, which the caller treats
                // as 0.0.
                newValue = String.valueOf(skuBO.getSalePrice());
            }
        }else{
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
            try {
                ZonedDateTime zonedDateTime = ZonedDateTime.parse(value, formatter);
                long timestamp = zonedDateTime.toInstant().toEpochMilli();
                return String.valueOf(timestamp);
            }catch (DateTimeParseException e) {
                // Plain numbers such as "12.5" fail the date parse and pass through as they are.
                return value;
            }
        }
        return newValue;
    }

    /**
     * Walks up the class chain from clazz, stopping before Object, and returns the first declared
     * field with that name, made accessible. A field on a subclass therefore hides one of the same
     * name higher up.
     */
    private Field getDeclaredFieldRecursively(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        while (clazz != null && clazz != Object.class) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true); // 设置可访问私有字段
                return field;
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass(); // 继续查找父类
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new SearchSortException("9999", "field未找到！");
    }

}
