/*
 * Lombok @Data supplies accessors, equals, hashCode and toString for one managed index row: its
 * names, type and status codes, vectorization counters and progress text, timing, and nested
 * Elasticsearch and Milvus detail objects.
 */
package com.zenronix.se.base.bo;

import java.util.Date;

import lombok.Data;

@Data
public class QueryESIndexManageBO {
	/**
	 * 索引英文名
	 */
	private String indexSName;
	/**
	 * 索引中文名
	 */
	private String indexCName;
	/**
	 * 类型
	 */
	private Byte iType;
	/**
	 * 状态
	 */
	private Byte flag;
	/**
	 * 同步状态
	 */
	private Byte syncStatus;
	/**
	 * 关联根节点id
	 */
	private Long themeId;
	/**
	 * 关联情报id
	 */
	private Long mId;
	/**
	 * 情报中文名称
	 */
	private String mName;
	/**
	 * 动态信息
	 */
	private String remark;
	/**
	 * 更新时间
	 */
	private Date updateTime;
	/**
	 * 关联图谱总的待向量化个数
	 */
	private Integer total;
	/**
	 * 已向量化数量
	 */
	private Integer completed;
	/**
	 * 向量化进度
	 */
	private String progress;
	/**
	 * 开始中断点
	 */
	private Integer startNum;
	/**
	 * 向量库类型
	 */
	private Byte vType;
	/**
	 * 任务id
	 */
	private String taskId;
	/**
	 * 索引向量化耗时
	 */
	private Long exTime;

	private String tName;
	/**
	 * 索引文档总数
	 */
	private Long docCount;
	/**
	 * 索引状态
	 */
	private String state;

	private EsIndexDetailBO esDetail;
	private MilvusIndexDetailBO milvusDetail;
}
