/*
 * Holds the full detail of one content entry, its body text and times, plus a list of
 * ActParticularsModels entries under pinglun, as a serializable bean. Setters store values without
 * checks. Unlike the lists in ActNumberModel, pinglun is not initialised, so getPinglun returns
 * null until setPinglun is called. toString prints every field, including the whole content text
 * and the list.
 */
package com.alveno.beautician.modle.act;

import java.io.Serializable;
import java.util.List;

public class Act_ParticularsModel implements Serializable {

    private int praise_id;
    private String praise_name;
    private String source;
    private String praise_img;
    private int look_num; //阅读的个数
    /**
     * May be long; toString includes it in full, so logged output grows with the content size.
     */
    private String content;
    private String link_url;
    /**
     * create_time and update_time are independent strings; nothing checks that one is not later
     * than the other.
     */
    private String create_time;
    private String update_time;
    /**
     * Declared as List, so any List implementation can be set. It needs to be serializable for the
     * whole object to serialize.
     */
    private List<ActParticularsModels> pinglun;

    public int getPraise_id() {
        return praise_id;
    }

    public void setPraise_id(int praise_id) {
        this.praise_id = praise_id;
    }

    public String getPraise_name() {
        return praise_name;
    }

    public void setPraise_name(String praise_name) {
        this.praise_name = praise_name;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPraise_img() {
        return praise_img;
    }

    public void setPraise_img(String praise_img) {
        this.praise_img = praise_img;
    }

    public int getLook_num() {
        return look_num;
    }

    public void setLook_num(int look_num) {
        this.look_num = look_num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public List<ActParticularsModels> getPinglun() {
        return pinglun;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here. Passing null restores the unset state.
     */
    public void setPinglun(List<ActParticularsModels> pinglun) {
        this.pinglun = pinglun;
    }

    /**
     * pinglun is printed through List.toString, which calls toString on each ActParticularsModels
     * element, and prints null if the list was never set.
     */
    @Override
    public String toString() {
        return "Act_ParticularsModel{" +
                "praise_id=" + praise_id +
                ", praise_name='" + praise_name + '\'' +
                ", source='" + source + '\'' +
                ", praise_img='" + praise_img + '\'' +
                ", look_num=" + look_num +
                ", content='" + content + '\'' +
                ", link_url='" + link_url + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", pinglun=" + pinglun +
                '}';
    }
}
