/*
 * Holds one row with the same seven fields as StandSeAsyncSkusPo, built either empty or from all
 * seven values in declaration order. Lombok @Data adds getters, setters, equals, hashCode and
 * toString over all fields, and skips generating its own constructor because two are declared.
 */
package com.zenronix.se.manage.dao.po;

import java.util.Date;
import lombok.Data;

@Data
public class StandSeAsyncSkusHistoryPo {
  /** 同步消息ID */
  private String asyncSkuId;
  /** 商品SKUID */
  private Long skuId;

  private Integer skuDealType;

  private Integer asyncState;
  /** 异步同步数据错误信息 */
  private String asyncError;

  private Date createTime;
  /** 更新时间 */
  private Date updateTime;

  /** All args constructor */
  public StandSeAsyncSkusHistoryPo(
      final String asyncSkuId,
      final Long skuId,
      final Integer skuDealType,
      final Integer asyncState,
      final String asyncError,
      final Date createTime,
      final Date updateTime) {
    this.asyncSkuId = asyncSkuId;
    this.skuId = skuId;
    this.skuDealType = skuDealType;
    this.asyncState = asyncState;
    this.asyncError = asyncError;
    this.createTime = createTime;
    this.updateTime = updateTime;
  }

  /** No args constructor */
  public StandSeAsyncSkusHistoryPo() {}
}
