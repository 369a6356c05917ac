/*
 * Serializable bean holding a user type, a user id and a user token; the id and token share their
 * names with the user_id and user_token parameters that OnlineLearningFragment sends.
 */
package com.alveno.beautician.modle;

import java.io.Serializable;

/**
 * 描述：登录用户
 */
public class UserModel implements Serializable {
    private int utype;
    private int user_id;
    private String user_token;

    public int getUtype() {
        return utype;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
