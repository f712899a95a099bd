/*
 * Holds a list of Dashang entries together with a float sum. The sum is set separately and is
 * never computed from the list here.
 */
package com.lanratra.sdyijiaoliao.bean;

import java.util.List;

public class DashangList {
    /**
     * This is a non-static inner class, so each Dashang must be created through an existing
     * DashangList instance.
     */
    public class Dashang{
        private String headpic;
        private String payUserId;

        public String getPayUserId() {
            return payUserId;
        }

        public void setPayUserId(String payUserId) {
            this.payUserId = payUserId;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

    }

    private List<Dashang> resultList;

    private float sum;

    public List<Dashang> getResultList() {
        return resultList;
    }

    public void setResultList(List<Dashang> resultList) {
        this.resultList = resultList;
    }

    public float getSum() {
        return sum;
    }

    public void setSum(float sum) {
        this.sum = sum;
    }
}
