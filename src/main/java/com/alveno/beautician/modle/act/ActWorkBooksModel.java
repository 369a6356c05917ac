/*
 * Serializable bean with four totals: two int counts and two money values held as text. It has
 * plain accessors and a toString over all four.
 */
package com.alveno.beautician.modle.act;

import java.io.Serializable;

public class ActWorkBooksModel implements Serializable {

    private int xiaohao_num;
    private int xiaohao_people;
    /**
     * Stored as a String, so a value like "0.00" comes back unchanged, with no numeric
     * normalising.
     */
    private String pay_money;
    private String shihao_money;

    public int getXiaohao_num() {
        return xiaohao_num;
    }

    public void setXiaohao_num(int xiaohao_num) {
        this.xiaohao_num = xiaohao_num;
    }

    public int getXiaohao_people() {
        return xiaohao_people;
    }

    public void setXiaohao_people(int xiaohao_people) {
        this.xiaohao_people = xiaohao_people;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getShihao_money() {
        return shihao_money;
    }

    public void setShihao_money(String shihao_money) {
        this.shihao_money = shihao_money;
    }

    @Override
    public String toString() {
        return "ActWorkBooksModel{" +
                "xiaohao_num=" + xiaohao_num +
                ", xiaohao_people=" + xiaohao_people +
                ", pay_money='" + pay_money + '\'' +
                ", shihao_money='" + shihao_money + '\'' +
                '}';
    }
}
