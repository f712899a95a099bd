/*
 * Holds six String values and a list of order entries modeled by the inner OrderItem class. Fields
 * are set and read through plain accessors with no computation, so none of the String values is
 * derived from the order list or kept in step with it.
 */
package com.lanratra.sdyijiaoliao.bean;

import java.util.List;

public class Baobiao {

  private String yiDaoZhang;
  private String fangKuanZhong;
  private String tuoGuanZhong;
  private String tiXian;


  public String getTuoGuanZhong() {
    return tuoGuanZhong;
  }

  public void setTuoGuanZhong(String tuoGuanZhong) {
    this.tuoGuanZhong = tuoGuanZhong;
  }

  public String getWeiTuoGuan() {
    return weiTuoGuan;
  }

  public void setWeiTuoGuan(String weiTuoGuan) {
    this.weiTuoGuan = weiTuoGuan;
  }

  /**
   * Declared between accessors; like yiFangKuan further down, placement has no effect on behavior.
   */
  private String weiTuoGuan;
  /**
   * Null until setOrderList runs; the getter hands back the stored list itself, so edits through
   * it change this object.
   */
  private List<OrderItem> orderList;



  public String getYiFangKuan() {
    return yiFangKuan;
  }

  public void setYiFangKuan(String yiFangKuan) {
    this.yiFangKuan = yiFangKuan;
  }

  private String yiFangKuan;




  public String getYiDaoZhang() {
    return yiDaoZhang;
  }

  public void setYiDaoZhang(String yiDaoZhang) {
    this.yiDaoZhang = yiDaoZhang;
  }

  public String getFangKuanZhong() {
    return fangKuanZhong;
  }

  public void setFangKuanZhong(String fangKuanZhong) {
    this.fangKuanZhong = fangKuanZhong;
  }

  public String getTiXian() {
    return tiXian;
  }

  public void setTiXian(String tiXian) {
    this.tiXian = tiXian;
  }

  public List<OrderItem> getOrderList() {
    return orderList;
  }

  public void setOrderList(List<OrderItem> orderList) {
    this.orderList = orderList;
  }


    /**
     * Non-static inner class: building one directly needs a Baobiao instance, as in outer.new
     * OrderItem().
     */
    public class OrderItem{
      private String contractName;
      /**
       * Amount is text, like the outer String fields, so summing items requires parsing each
       * value.
       */
      private String amount;

      /**
       * Int position with no bounds or uniqueness check across items.
       */
      private int milestoneOrder;

      public String getAmount() {
        return amount;
      }

      public void setAmount(String amount) {
        this.amount = amount;
      }

      public int getMilestoneOrder() {
        return milestoneOrder;
      }

      public void setMilestoneOrder(int milestoneOrder) {
        this.milestoneOrder = milestoneOrder;
      }

      private int contractType;
      private int pamentType;
      private long createTime;

    public int getContractType() {
      return contractType;
    }

    public void setContractType(int contractType) {
      this.contractType = contractType;
    }

    public int getPamentType() {
      return pamentType;
    }

    public void setPamentType(int pamentType) {
      this.pamentType = pamentType;
    }

    public long getCreateTime() {
      return createTime;
    }

    public void setCreateTime(long createTime) {
      this.createTime = createTime;
    }

    public String getContractName() {
        return contractName;
      }

      public void setContractName(String contractName) {
        this.contractName = contractName;
      }
    }
  }
