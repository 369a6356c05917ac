/*
 * Describes one content entry for a list view as a serializable bean: id, name, source, image,
 * view count, creation time, content type and link. Setters accept any value, and toString prints
 * all eight fields.
 */
package com.alveno.beautician.modle.act;

import java.io.Serializable;

public class Act_OnlineModle implements Serializable {

    private int praise_id;
    private String praise_name;
    private String source;
    /**
     * Plain int with no lower bound enforced; a negative value would be stored as is.
     */
    private int look_num;
    private String praise_img;
    private String create_time;
    /**
     * An int code whose values are not checked here; any int is accepted.
     */
    private int content_type;
    /**
     * Stored as given, with no format or scheme check.
     */
    private String link_url;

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

    public int getLook_num() {
        return look_num;
    }

    public void setLook_num(int look_num) {
        this.look_num = look_num;
    }

    public String getPraise_img() {
        return praise_img;
    }

    public void setPraise_img(String praise_img) {
        this.praise_img = praise_img;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    /**
     * Prints every field, with Strings in single quotes, so a null link_url shows as
     * link_url='null'.
     */
    @Override
    public String toString() {
        return "Act_OnlineModle{" +
                "praise_id=" + praise_id +
                ", praise_name='" + praise_name + '\'' +
                ", source='" + source + '\'' +
                ", look_num=" + look_num +
                ", praise_img='" + praise_img + '\'' +
                ", create_time='" + create_time + '\'' +
                ", content_type=" + content_type +
                ", link_url='" + link_url + '\'' +
                '}';
    }
}
