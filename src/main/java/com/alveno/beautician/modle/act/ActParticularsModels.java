/*
 * Serializable bean for one comment: the author's name and head_img, the content text and
 * create_time, all kept as Strings.
 */
package com.alveno.beautician.modle.act;

import java.io.Serializable;

/**
 * 描述：评论
 */
public class ActParticularsModels implements Serializable {
    private String name;
    private String head_img;
    private String content;
    /**
     * The time is a String and is not parsed here, so any formatting is up to the screen that
     * shows it.
     */
    private String create_time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
