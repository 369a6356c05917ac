/*
 * Holds one record of sales, service and cost figures tied to a beaut_id, with start, end and
 * create times, as a serializable bean. Each setter stores its argument unchanged, and toString
 * prints all eleven fields. Money and times are Strings, while id, beaut_id and xiaohao_num are
 * ints. ActWorkBooksModels has the same fields, but there service_people and service_items are
 * ints, so moving data between the two needs parsing.
 */
package com.alveno.beautician.modle.act;

import java.io.Serializable;

public class ActResultsSetModel implements Serializable {

    private int id;
    private int beaut_id;
    /**
     * Text, not a number; no parsing or rounding is done here.
     */
    private String sales;
    /**
     * Both service_people and service_items are Strings in this class, unlike the int fields of
     * the same names in ActWorkBooksModels.
     */
    private String service_people;
    private String service_items;
    private String create_time;
    private String start_time;
    private String end_time;
    /**
     * Primitive, so it reads 0 until set.
     */
    private int xiaohao_num;
    /**
     * pay_money and shihao_money are kept as text, so they cannot be added or compared without
     * parsing first.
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

    public String getService_people() {
        return service_people;
    }

    public void setService_people(String service_people) {
        this.service_people = service_people;
    }

    public String getService_items() {
        return service_items;
    }

    public void setService_items(String service_items) {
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
     * Null Strings appear as 'null' in quotes, and unset ints appear as 0.
     */
    @Override
    public String toString() {
        return "ActResultsSetModel{" +
                "id=" + id +
                ", beaut_id=" + beaut_id +
                ", sales='" + sales + '\'' +
                ", service_people='" + service_people + '\'' +
                ", service_items='" + service_items + '\'' +
                ", create_time='" + create_time + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", xiaohao_num=" + xiaohao_num +
                ", pay_money='" + pay_money + '\'' +
                ", shihao_money='" + shihao_money + '\'' +
                '}';
    }
}
