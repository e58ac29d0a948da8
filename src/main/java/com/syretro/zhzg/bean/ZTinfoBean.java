/*
 * Wraps one info block for a topic. The block holds an id, a title, a summary, an image URL, a
 * share URL and a list of classes, each class with its own id and name.
 */
package com.syretro.zhzg.bean;

import java.util.List;

public class ZTinfoBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String topicId;
        private String title;
        private String summary;
        private String topicImageUrl;
        private String shareUrl;
        /**
         * list is null, not empty, when it is never filled, so callers must check it before
         * iterating.
         */
        private List<ListBean> list;

        public String getTopicId() {
            return topicId;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getTopicImageUrl() {
            return topicImageUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * The id field is spelled classfiyId, unlike classifyName, so code that reads it must
             * call getClassfiyId.
             */
            private String classfiyId;
            private String classifyName;

            public String getClassfiyId() {
                return classfiyId;
            }

            public String getClassifyName() {
                return classifyName;
            }
        }
    }
}
