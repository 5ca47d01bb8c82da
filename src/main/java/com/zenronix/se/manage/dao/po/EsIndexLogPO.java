/*
 * Holds one row of an index operation log: which index was touched, the operation type code, when
 * and by whom, plus a ready-made readable sentence describing the action. The two constructors
 * that take arguments build that sentence once, by formatting the time and turning the type code
 * into a phrase through getContent, and store it in editContent. The sentence is not rebuilt when
 * setters later change the time, name, type or index, so it can drift from those fields. The
 * no-argument constructor and the setters leave every field, editContent included, to the caller.
 */
package com.zenronix.se.manage.dao.po;

import com.zenronix.se.manage.constants.CONST;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EsIndexLogPO implements Serializable {
    /**
     * 等同于esLogRecord表的主键值
     */
    private Long id;

    /**
     * 索引同步记录表的主键，即esSyncRecord的主键值
     */
    private Long rId;

    /**
     * 索引简称
     */
    private String indexSName;

    /**
     * 编辑的业务类型
     */
    private Integer editType;

    /**
     * 编辑的内容
     */
    private String editContent;

    /**
     * 操作时间
     */
    private Date createTime;

    /**
     * 操作人ID
     */
    private Long eId;

    /**
     * 操作人姓名
     */
    private String eName;

    /**
     * Fixed at 1, so serialized instances stay readable after compatible field changes; it does
     * not change by itself when fields change.
     */
    private static final long serialVersionUID = 1L;

    /**
     *
     * @param rId 同步记录id
     * @param indexSName 索引简称
     * @param edit_type 操作类型
     * @param createTime 操作时间
     * @param eId 操作人id
     * @param eName 操作人名称
     */
    public EsIndexLogPO(Long rId, String indexSName, Integer edit_type, Date createTime, Long eId, String eName) {
        // Only this constructor sets rId; the five-argument one leaves it null, and neither sets
        // id, which is filled only through setId.
        this.rId = rId;
        this.indexSName = indexSName;
        this.editType = edit_type;
        this.createTime = createTime;
        this.eId = eId;
        this.eName = eName;
        // A new formatter is made on each call and uses the JVM's default time zone and locale; a
        // null createTime makes format throw NullPointerException, so callers must pass a time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(createTime);
        // The text is the time, a full-width comma, the operator name, the operation phrase and
        // the index name in brackets, with no spaces; e.g. eName "admin", a type equal to
        // CONST.OP_INDEX_TYPE_2 and indexSName "goods" give "<time>，admin停用索引[goods]". A null name
        // or index appears as the text "null".
        this.editContent = dateString+"，"+eName+getContent(edit_type)+"["+indexSName+"]";
    }

    /**
     * 获取不同的操作内容
     */
    private String getContent(Integer edit_type) {
        String con = "";
        // Each test calls equals on the constant, not on the argument, so a null edit_type never
        // throws; it matches no branch and falls through to the generic phrase.
        if (CONST.OP_INDEX_TYPE_0.equals(edit_type)) {
            con = "新增索引";
        }else if (CONST.OP_INDEX_TYPE_1.equals(edit_type)){
            con = "启用索引";
        }else if (CONST.OP_INDEX_TYPE_2.equals(edit_type)){
            con = "停用索引";
        }else if (CONST.OP_INDEX_TYPE_3.equals(edit_type)){
            con = "编辑索引";
        }else if (CONST.OP_INDEX_TYPE_4.equals(edit_type)){
            con = "同步索引";
        }else if (CONST.OP_INDEX_TYPE_5.equals(edit_type)){
            con = "暂停索引同步";
        }else if (CONST.OP_INDEX_TYPE_6.equals(edit_type)){
            con = "继续索引同步";
        }else if (CONST.OP_INDEX_TYPE_7.equals(edit_type)){
            con = "重跑索引同步";
        }else if (CONST.OP_INDEX_TYPE_8.equals(edit_type)){
            con = "重刷索引";
        }else if (CONST.OP_INDEX_TYPE_9.equals(edit_type)){
            con = "删除索引";
        }else {
            // Any code outside the ten listed constants, or null, gets this generic phrase, so the
            // log sentence is still built.
            con = "操作索引";
        }
        return con;
    }

    /**
     *
     * @param indexSName 索引简称
     * @param edit_type  操作类型
     * @param createTime 操作时间
     * @param eId 操作人id
     * @param eName 操作人名称
     */
    public EsIndexLogPO(String indexSName, Integer edit_type, Date createTime, Long eId, String eName) {
        this.indexSName = indexSName;
        this.editType = edit_type;
        this.createTime = createTime;
        this.eId = eId;
        this.eName = eName;
        // Same layout as the other constructor; a change to the sentence format has to be made in
        // both places.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(createTime);
        this.editContent = dateString+"，"+eName+getContent(edit_type)+"["+indexSName+"]";
    }

    /**
     * For filling through setters; editContent then stays null unless setEditContent is called.
     */
    public EsIndexLogPO() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getrId() {
        return rId;
    }

    public void setrId(Long rId) {
        this.rId = rId;
    }

    public String getIndexSName() {
        return indexSName;
    }

    public void setIndexSName(String indexSName) {
        this.indexSName = indexSName;
    }

    public Integer getEditType() {
        return editType;
    }

    public void setEditType(Integer editType) {
        this.editType = editType;
    }

    public String getEditContent() {
        return editContent;
    }

    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long geteId() {
        return eId;
    }

    public void seteId(Long eId) {
        this.eId = eId;
    }

    public String geteName() {
        return eName;
    }

    public void seteName(String eName) {
        this.eName = eName;
    }

    @Override
    public String toString() {
        // Prints every field, including the prebuilt editContent, and labels editType as
        // edit_type.
        return "EsndexLogPO{" +
                "id=" + id +
                ", rId=" + rId +
                ", indexSName='" + indexSName + '\'' +
                ", edit_type=" + editType +
                ", editContent='" + editContent + '\'' +
                ", createTime=" + createTime +
                ", eId=" + eId +
                ", eName='" + eName + '\'' +
                '}';
    }
}
