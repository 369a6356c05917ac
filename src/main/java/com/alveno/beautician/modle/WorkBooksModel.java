/*
 * Plain holder, not a BaseModel, for two nested results: beaut_performance as an
 * ActWorkBooksModels and todaybeaut_performance as an ActWorkBooksModel. Both fields stay null
 * until set. WorkBooksModels wraps one of these holders as its data.
 */
package com.alveno.beautician.modle;

import com.alveno.beautician.modle.act.ActWorkBooksModel;
import com.alveno.beautician.modle.act.ActWorkBooksModels;

/**
 * 描述：明星作品集
 */

public class WorkBooksModel {
    private ActWorkBooksModels beaut_performance;
    private ActWorkBooksModel todaybeaut_performance;

    public ActWorkBooksModels getBeaut_performance() {
        return beaut_performance;
    }

    public void setBeaut_performance(ActWorkBooksModels beaut_performance) {
        this.beaut_performance = beaut_performance;
    }

    public ActWorkBooksModel getTodaybeaut_performance() {
        return todaybeaut_performance;
    }

    public void setTodaybeaut_performance(ActWorkBooksModel todaybeaut_performance) {
        this.todaybeaut_performance = todaybeaut_performance;
    }
}
