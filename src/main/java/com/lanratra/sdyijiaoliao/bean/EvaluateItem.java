/*
 * Holds one finished contract's summary and, in a nested object, the evaluation given for it:
 * score, message and time. The class has plain fields with getters and setters and no logic, and
 * contractEvaluate stays null until it is set.
 */
package com.lanratra.sdyijiaoliao.bean;

public class EvaluateItem {


    /**
     * This is a non-static inner class, so each ContractEvalate must be created through an
     * EvaluateItem instance. The class name ContractEvalate and the field name contractEvaluate
     * differ in spelling and must be used as they stand.
     */
    public class ContractEvalate {
        /**
         * evaluateScore is an int with no range check, so any int is stored as given.
         */
        private int evaluateScore;
        private String msg;
        private long createTime;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getEvaluateScore() {
            return evaluateScore;
        }

        public void setEvaluateScore(int evaluateScore) {
            this.evaluateScore = evaluateScore;
        }
    }

    private String contractId;
    private ContractEvalate contractEvaluate;
    private String contractName;
    private int contractType;
    private long finishTime;
    /**
     * hours is an int here, unlike the float hours in Contract, so fractional hours cannot be
     * stored; a value such as 2.5 has to be turned into an int by the caller.
     */
    private int hours;
    private long signTime;
    private float hourlyMoney;
    /**
     * totalAmount is set on its own and is not derived from hours and hourlyMoney.
     */
    private float totalAmount;

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public float getHourlyMoney() {
        return hourlyMoney;
    }

    public void setHourlyMoney(float hourlyMoney) {
        this.hourlyMoney = hourlyMoney;
    }

    public int getContractType() {
        return contractType;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public ContractEvalate getContractEvaluate() {
        return contractEvaluate;
    }

    public void setContractEvaluate(ContractEvalate contractEvaluate) {
        this.contractEvaluate = contractEvaluate;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }
}
