/*
 * Response model whose payload is a serializable bean holding one integer status. The data getter
 * and setter read and write the data field inherited from BaseModel.
 */
package com.garneno.httpmodule.model;

import com.garneno.constantresmodule.constants.BaseModel;

import java.io.Serializable;

public class Update extends BaseModel<Update.DataBean>{



    @Override
    public DataBean getData() {
        return data;
    }

    @Override
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int pStatus) {
            status = pStatus;
        }
    }

    /**
     * Wraps the inherited string in a bracketed label and adds no fields of its own.
     */
    @Override
    public String toString() {
        return "  [toString()="+super.toString()+"]";
    }
}
