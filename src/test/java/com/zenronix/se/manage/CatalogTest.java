/*
 * Drives the console's catalog routes for two trees: the standard tree (type 0), four levels keyed
 * by codes the test chooses, and the outer tree (type 1), three levels whose ids the program
 * assigns. Each test builds its own path of nodes under its own code prefix, then checks the route
 * answers, the database rows and the cache hash of level-4 catalogs. Cache checks wait with await,
 * because the cached entry changes only after the commit. The leaves helper walks the first branch
 * of a name-filtered tree down to level 4, and the upload tests feed spreadsheet rows to the two
 * import routes.
 */
package com.zenronix.se.manage;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** The standard 4-level and the outer 3-level catalogs (type 0 and 1 of the same routes), their mapping and the cache. */
class CatalogTest extends ConsoleTestBase {

    private static final String CATALOG = "catalog/";
    /**
     * Cache hash that mapping and status changes write to, with the level-4 catalog name as the
     * field.
     */
    private static final String FOUR_LEVEL = "{SEARCH}_FOUR_LEVEL_CALALOG";
    /**
     * Header row of the import sheet: code, name and description for each of the four levels; the
     * three-level import takes its first nine columns.
     */
    private static final String[] FOUR_HEADER = {"一级分类编码", "一级分类名称", "一级分类描述", "二级分类编码", "二级分类名称", "二级分类描述",
        "三级分类编码", "三级分类名称", "三级分类描述", "四级分类编码", "四级分类名称", "四级分类描述"};

    @Test
    void standardTreeKeepsSiblingsInOrderAndMovesThem() throws Exception {
        addPath("m8", "m8树");
        // A second level-4 sibling under m8L3, added after m8L4 made by addPath.
        addStandard("m8B", "m8树四级乙", 4, "m8L3");
        // The code m8B exists already, so this is refused even with a fresh name.
        assertEquals("类目编码已存在", refusal(CATALOG + "addCatalog", "type", "0", "cCode", "m8B", "cName", "m8别名", "cDesc", "d",
                "cLevel", "4", "pCId", "m8L3"));
        // The code is fresh but the name exists already, so this is refused too.
        assertEquals("类目名称已存在", refusal(CATALOG + "addCatalog", "type", "0", "cCode", "m8C", "cName", "m8树四级乙", "cDesc", "d",
                "cLevel", "4", "pCId", "m8L3"));

        // Siblings come back in the order they were added.
        List<JSONObject> leaves = leaves("m8树");
        assertThat(leaves).extracting(node -> node.getString("key")).containsExactly("m8L4", "m8B");
        // The first sibling cannot move up but can move down.
        assertThat(leaves.get(0).getBoolean("isUp")).isFalse();
        assertThat(leaves.get(0).getBoolean("isDown")).isTrue();
        // Moving m8B up puts it first, and moving it down again restores the order.
        form(CATALOG + "upCatalog", "type", "0", "catalogId", "m8B");
        assertThat(leaves("m8树")).extracting(node -> node.getString("key")).containsExactly("m8B", "m8L4");
        form(CATALOG + "downCatalog", "type", "0", "catalogId", "m8B");
        assertThat(leaves("m8树")).extracting(node -> node.getString("key")).containsExactly("m8L4", "m8B");

        form(CATALOG + "updateCatalog", "type", "0", "cId", "m8B", "cName", "m8树四级乙", "cDesc", "新描述");
        assertEquals("新描述", jdbcTemplate.queryForObject("select c_desc from stand_se_catalog_record where c_id = 'm8B'", String.class));
        // The list of nodes a new catalog can hang under includes the level-1 node of the path.
        assertThat(form(CATALOG + "queryAddCatalogList", "type", "0").getJSONObject("data").getJSONArray("rows").toJavaList(JSONObject.class))
                .extracting(node -> node.getString("key")).contains("m8L1");
        // The export answers one JSON string that holds the codes and names.
        assertThat(form(CATALOG + "exportCatalogList").getJSONObject("data").getString("jsonString"))
                .contains("\"m8L1\"", "\"m8L3\"", "\"m8树四级乙\"");

        // Disabled first, since an enabled catalog is refused on delete.
        form(CATALOG + "changeCatalogStatus", "type", "0", "cId", "m8B", "cName", "m8树四级乙", "cStatus", "0");
        form(CATALOG + "deleteCatalog", "type", "0", "catalogId", "m8B");
        assertThat(leaves("m8树")).extracting(node -> node.getString("key")).containsExactly("m8L4");
    }

    @Test
    void mappingAndStatusCarryTheFourLevelCatalogInAndOutOfTheCache() throws Exception {
        // Standard path m8mL1 to m8mL4; the outer path's level-3 id comes from the program.
        addPath("m8m", "m8映射");
        String outer = addOuterPath("m8外部");
        // Maps the outer level-3 catalog onto the standard level-4 id list.
        form(CATALOG + "addCatalogMappping", "extCId", outer, "extCName", "m8外部三级", "cIdLIst", "m8mL4");
        await(() -> cacheClient.hget(FOUR_LEVEL, "m8映射四级") != null, "mapped catalog cached after the commit");
        assertThat(cacheClient.hget(FOUR_LEVEL, "m8映射四级")).contains("m8外部三级");
        // The mapping tree marks the mapped level-4 node as selected.
        assertThat(form(CATALOG + "queryMappingCatalogTree", "extCId", outer).getJSONObject("data").getJSONArray("selectedIdList"))
                .containsExactly("m8mL4");
        assertThat(form(CATALOG + "queryCatalogList", "type", "1", "cName", "m8外部三级").toJSONString())
                .contains("\"fourCatalog\":\"m8映射四级\"");

        // disabling level 3 disables its level-4 children and takes them out of the cache
        form(CATALOG + "changeCatalogStatus", "type", "0", "cId", "m8mL3", "cName", "m8映射三级", "cStatus", "0");
        // The status change on level 3 is also written to its level-4 child.
        assertEquals(0, jdbcTemplate.queryForObject("select c_status from stand_se_catalog_record where c_id = 'm8mL4'", Integer.class));
        await(() -> cacheClient.hget(FOUR_LEVEL, "m8映射四级") == null, "disabled catalog leaves the cache");
        // m8mL4 is disabled yet still mapped, so the binding check refuses the delete.
        assertEquals("该目录已绑定，不允许删除", refusal(CATALOG + "deleteCatalog", "type", "0", "catalogId", "m8mL4"));
        // m8mL3 still has its child, so it is refused for that.
        assertEquals("该目录有下级目录，不允许删除", refusal(CATALOG + "deleteCatalog", "type", "0", "catalogId", "m8mL3"));
        form(CATALOG + "changeCatalogStatus", "type", "0", "cId", "m8mL3", "cName", "m8映射三级", "cStatus", "1");
        await(() -> cacheClient.hget(FOUR_LEVEL, "m8映射四级") != null, "enabled catalog returns to the cache");
        // Once enabled again, m8mL4 is refused for its status.
        assertEquals("启用状态不允许删除！", refusal(CATALOG + "deleteCatalog", "type", "0", "catalogId", "m8mL4"));

        // an outer catalog without children may go once disabled; its mappings go with it
        form(CATALOG + "changeCatalogStatus", "type", "1", "cId", outer, "cName", "m8外部三级", "cStatus", "0");
        // Deleted once disabled; it has no children.
        form(CATALOG + "deleteCatalog", "type", "1", "catalogId", outer);
        // None of its mapping rows remain.
        assertEquals(0, jdbcTemplate.queryForObject("select count(*) from stand_se_ext_catalog_config_record where ext_c_id = ?",
                Integer.class, outer));
    }

    @Test
    void importsBuildTheTreesRowByRow() throws Exception {
        // Both rows share levels 1 to 3; the second row's level-4 description is empty, so it
        // fails while the first succeeds, giving 1 success and 1 failure.
        JSONObject four = upload(CATALOG + "importFourCatalog", FOUR_HEADER,
                new String[]{"m8I1", "导入一级", "d", "m8I2", "导入二级", "d", "m8I3", "导入三级", "d", "m8I4", "导入四级", "d"},
                new String[]{"m8I1", "导入一级", "d", "m8I2", "导入二级", "d", "m8I3", "导入三级", "d", "m8I5", "导入四级乙", ""})
                .getJSONObject("data");
        assertEquals(1, four.getIntValue("successNums"));
        assertEquals("四级类目描述为空", four.getJSONArray("failList").getJSONObject(0).getString("failMsg"));
        // Each level's parent is the code one level above it in the same row.
        assertEquals("m8I3", jdbcTemplate.queryForObject("select p_c_id from stand_se_catalog_record where c_id = 'm8I4'", String.class));
        // a code that exists takes the file's name
        upload(CATALOG + "importFourCatalog", FOUR_HEADER, new String[]{"m8I1", "导入一级改", "d"});
        // m8I1 existed from the first upload, so this one-level row renames it.
        assertEquals("导入一级改", jdbcTemplate.queryForObject("select c_name from stand_se_catalog_record where c_id = 'm8I1'", String.class));

        // Drops the level-4 columns, leaving the nine the outer import reads.
        String[] threeHeader = java.util.Arrays.copyOf(FOUR_HEADER, 9);
        JSONObject three = upload(CATALOG + "importThreeCatalog", threeHeader,
                new String[]{"m8E1", "外导一级", "d", "m8E2", "外导二级", "d", "m8E3", "外导三级", "d"}).getJSONObject("data");
        assertEquals(1, three.getIntValue("successNums"));
        // The level-3 columns make a level-3 outer node.
        assertEquals(3, jdbcTemplate.queryForObject("select ext_c_level from stand_se_ext_catalog_record where ext_c_id = 'm8E3'",
                Integer.class));
    }

    @Test
    void aRowThatFailsLeavesItsCodesToALaterRow() throws Exception {
        // The first row fails on its empty level-2 name, and the second row reuses code m8F1 and
        // succeeds. The failed row therefore leaves nothing behind that blocks that code.
        JSONObject four = upload(CATALOG + "importFourCatalog", FOUR_HEADER, new String[]{"m8F1", "失败一级", "d", "m8F2", "", "d"},
                new String[]{"m8F1", "失败一级", "d", "m8F3", "后续二级", "d"}).getJSONObject("data");
        assertEquals(1, four.getIntValue("successNums"));
        assertEquals("失败一级", jdbcTemplate.queryForObject("select c_name from stand_se_catalog_record where c_id = 'm8F1'", String.class));

        // The same case on the outer import, with the empty name at level 2.
        JSONObject three = upload(CATALOG + "importThreeCatalog", java.util.Arrays.copyOf(FOUR_HEADER, 9),
                new String[]{"m8G1", "外失败一级", "d", "m8G2", "", "d"}, new String[]{"m8G1", "外失败一级", "d", "m8G3", "外后续二级", "d"})
                .getJSONObject("data");
        assertEquals(1, three.getIntValue("successNums"));
        assertEquals("外失败一级", jdbcTemplate.queryForObject("select ext_c_name from stand_se_ext_catalog_record where ext_c_id = 'm8G1'",
                String.class));
    }

    /** four levels under the codes prefix + L1 .. L4, named name + 一级 .. 四级 */
    private void addPath(String prefix, String name) throws Exception {
        // "-1" is the parent of a level-1 node; each later level hangs on the code made just
        // before.
        String[] levels = {"一级", "二级", "三级", "四级"};
        String parent = "-1";
        for (int level = 1; level <= 4; level++) {
            addStandard(prefix + "L" + level, name + levels[level - 1], level, parent);
            parent = prefix + "L" + level;
        }
    }

    private void addStandard(String code, String name, int level, String parent) throws Exception {
        // Every standard node gets the description "d" and takes its code, level and parent as
        // given.
        form(CATALOG + "addCatalog", "type", "0", "cCode", code, "cName", name, "cDesc", "d", "cLevel", String.valueOf(level), "pCId", parent);
    }

    /** three outer levels named name + 一级 .. 三级; answers the level-3 id, which the program makes */
    private String addOuterPath(String name) throws Exception {
        // The program makes the outer ids, so each level's id is read back by its name to become
        // the next parent.
        String[] levels = {"一级", "二级", "三级"};
        String parent = "-1";
        for (int level = 1; level <= 3; level++) {
            form(CATALOG + "addCatalog", "type", "1", "cName", name + levels[level - 1], "cDesc", "d", "cLevel", String.valueOf(level),
                    "pCId", parent);
            // Spring's queryForObject throws unless exactly one row matches, so each name must be
            // unique in the outer table.
            parent = jdbcTemplate.queryForObject("select ext_c_id from stand_se_ext_catalog_record where ext_c_name = ?", String.class,
                    name + levels[level - 1]);
        }
        return parent;
    }

    /** the level-4 nodes of the standard tree filtered by name */
    private List<JSONObject> leaves(String name) throws Exception {
        // Rows of the standard tree filtered by name; the walk below takes the first node at each
        // level.
        JSONArray nodes = form(CATALOG + "queryCatalogList", "type", "0", "cName", name).getJSONObject("data").getJSONArray("rows");
        // Three steps down the first child of each node. For m8树 that is m8L1, then m8L2, then
        // m8L3, whose children are the level-4 leaves.
        for (int level = 1; level < 4; level++) {
            nodes = nodes.getJSONObject(0).getJSONArray("children");
        }
        return nodes.toJavaList(JSONObject.class);
    }
}
