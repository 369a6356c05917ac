/*
 * Response wrapper extending BaseModel whose data starts as an empty WorkBooksModel.
 */
package com.alveno.beautician.modle;

/**
 * 描述：明星作品
 */

public class WorkBooksModels extends BaseModel {
    private WorkBooksModel data = new WorkBooksModel();

    public WorkBooksModel getData() {
        return data;
    }

    public void setData(WorkBooksModel data) {
        this.data = data;
    }
}
