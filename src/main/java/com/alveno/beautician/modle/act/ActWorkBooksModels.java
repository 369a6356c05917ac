/*
 * Same record shape as ActResultsSetModel plus an xiaohao_people count, held as a serializable
 * bean with plain accessors. Setters store values unchecked, and toString prints all twelve
 * fields. Money and time values are Strings, while the id, the counts and service_people and
 * service_items are ints.
 */
package com.alveno.beautician.modle.act;

import java.io.Serializable;

public class ActWorkBooksModels implements Serializable {

    private int id;
    private int beaut_id;
    private String sales;
    /**
     * Unlike ActResultsSetModel, service_people and service_items are ints here, so a String value
     * such as "3" must be parsed before it is set.
     */
    private int service_people;
    private int service_items;
    private String create_time;
    private String start_time;
    private String end_time;
    /**
     * Both counts are primitives and read 0 until set.
     */
    private int xiaohao_num;
    private int xiaohao_people;
    /**
     * Money stays as text; parse it before doing arithmetic.
     */
    private String pay_money;
    private String shihao_money;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBeaut_id() {
        return beaut_id;
    }

    public void setBeaut_id(int beaut_id) {
        this.beaut_id = beaut_id;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public int getService_people() {
        return service_people;
    }

    public void setService_people(int service_people) {
        this.service_people = service_people;
    }

    public int getService_items() {
        return service_items;
    }

    public void setService_items(int service_items) {
        this.service_items = service_items;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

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

    /**
     * Every field appears in the output, with unset ints shown as 0 and null Strings as 'null'.
     */
    @Override
    public String toString() {
        return "ActWorkBooksModels{" +
                "id=" + id +
                ", beaut_id=" + beaut_id +
                ", sales='" + sales + '\'' +
                ", service_people='" + service_people + '\'' +
                ", service_items='" + service_items + '\'' +
                ", create_time='" + create_time + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", xiaohao_num=" + xiaohao_num +
                ", xiaohao_people=" + xiaohao_people +
                ", pay_money='" + pay_money + '\'' +
                ", shihao_money='" + shihao_money + '\'' +
                '}';
    }
}
