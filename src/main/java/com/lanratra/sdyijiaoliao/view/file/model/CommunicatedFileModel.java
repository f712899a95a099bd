package com.lanratra.sdyijiaoliao.view.file.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of files exchanged in a chat (findImFile reply).
 */
public class CommunicatedFileModel {

    private List<NetFileModel> list;
    private boolean isLastPage;

    public List<NetFileModel> getList() {
        return list;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    /**
     * A file kept on the IM server: name, extension without the dot, size in bytes, upload time
     * and download URL.
     */
    public static class NetFileModel implements Serializable {
        private String name;
        private String ext;
        private long size;
        private long createTime;
        private String wyUrl;

        public String getName() {
            return name;
        }

        public String getExt() {
            return ext;
        }

        public long getSize() {
            return size;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getWyUrl() {
            return wyUrl;
        }
    }
}
