/*
 * Holds one work log and the screenshots taken during it, exposed through getters only; nothing in
 * the class assigns the fields. It is Serializable so a log can travel whole, for example as an
 * Intent extra.
 */
package com.lanratra.sdyijiaoliao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A work log of an hourly contract (times as text) with the screenshots taken during it.
 */
public class WorkingLogPic implements Serializable {

    private static final long serialVersionUID = 1L;

    private String workingLogId;
    private String startTime;
    private String endTime;
    private String remark;
    private int status;
    private int workType;
    /**
     * Nothing here sets this list, so it can be null. Java serialization writes its elements too,
     * which is why LogPicList is Serializable as well.
     */
    private List<LogPicList> logPicList;

    public String getWorkingLogId() {
        return workingLogId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public int getWorkType() {
        return workType;
    }

    public List<LogPicList> getLogPicList() {
        return logPicList;
    }

    /**
     * One screenshot: where the file is and when it was created, as a long.
     */
    public static class LogPicList implements Serializable {

        private static final long serialVersionUID = 1L;

        private String fileUrl;
        private long createTime;

        public String getFileUrl() {
            return fileUrl;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
