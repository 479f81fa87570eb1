/*
 * Holds one quick-news entry for a multi-type list: a title, a timestamp, a count, an image list
 * and an optional NewsGroup. The group carries its own name, icon, head and bottom text and a list
 * of NewsItem rows. Each row may in turn hold NewsLink entries with a name, URL, kind, value and
 * direction. The list picks a row layout from getItemType(), which follows the id field, so setId
 * decides the view type while type is only a plain property. HomeQuickNewsBean, NewsGroup,
 * NewsItem and NewsLink all implement Serializable.
 */
package com.bradanor.bourse.cg.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HomeQuickNewsBean implements MultiItemEntity, Serializable {
    /**
     * Doubles as the multi-item view type, because getItemType returns it; two entries with the
     * same id share one layout.
     */
    private int id;
    /**
     * A plain property read through getType; it has no effect on which layout the list chooses.
     */
    private int type;
    private String title;
    /**
     * Kept as a raw long; this class does no conversion or formatting of it.
     */
    private long timestamp;
    private int count;
    /**
     * May be null; getGroup hands back whatever setGroup stored.
     */
    private NewsGroup group;
    private List<Image> images;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setGroup(NewsGroup group) {
        this.group = group;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    /**
     * Here getItemType() reports the id, not type; ContractRecord reports its status instead.
     */
    @Override
    public int getItemType() {
        return this.id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public NewsGroup getGroup() {
        return group;
    }

    public List<Image> getImages() {
        return images;
    }

    /**
     * A titled group of news rows, read by the UI through getItems; its id is a String, unlike the
     * outer int id.
     */
    public static class NewsGroup implements Serializable {
        private String id;
        private String name;
        private String icon;
        private List<NewsItem> items;
        private String headText;
        private String bottomText;

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setItems(List<NewsItem> items) {
            this.items = items;
        }

        public List<NewsItem> getItems() {
            return items;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setHeadText(String headText) {
            this.headText = headText;
        }

        public void setBottomText(String bottomText) {
            this.bottomText = bottomText;
        }

        /**
         * One row in a group. Numeric-looking fields such as price and direction are stored as
         * text, so any parsing or comparison happens in the caller.
         */
        public static class NewsItem implements Serializable {
            private String title;
            private String url;
            private String source;
            private String date;
            private String summary;
            /**
             * getLinks returns the same list reference that setLinks stored, so changes the caller
             * makes to that list show up here.
             */
            private List<NewsLink> links;
            private String price;
            private String plateName;
            private String currency;
            private String direction;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setLinks(List<NewsLink> links) {
                this.links = links;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getSummary() {
                return summary;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public List<NewsLink> getLinks() {
                return links;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setPlateName(String plateName) {
                this.plateName = plateName;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public String getDirection() {
                return direction;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }

            /**
             * A link or tag attached to a NewsItem; like the parent row's price and direction,
             * value and direction are plain text.
             */
            public static class NewsLink implements Serializable {
                private String name;
                private String url;
                private String kind;
                private String value;
                private String direction;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setKind(String kind) {
                    this.kind = kind;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setDirection(String direction) {
                    this.direction = direction;
                }
            }
        }
    }
}
