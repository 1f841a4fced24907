/*
 * Holds a response whose data is a list of status entries, each a status text paired with a status
 * number string.
 */
package com.mb.joyfule.bean.res;

import java.util.List;

public class Res_Status extends Res_BaseBean {
    private List<VolumeStatus> data;


    public List<VolumeStatus> getData() {
        return data;
    }

    public void setData(List<VolumeStatus> data) {
        this.data = data;
    }

    /**
     * Because it is static, VolumeStatus needs no enclosing Res_Status instance to be created.
     */
    public static class VolumeStatus {
        private String status;
        private String statusno;

        public String getStatusno() {
            return statusno;
        }

        public void setStatusno(String statusno) {
            this.statusno = statusno;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }
}
