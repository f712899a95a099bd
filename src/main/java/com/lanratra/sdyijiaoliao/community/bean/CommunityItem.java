/*
 * Data bean for one circle post: author, industry and skill names, a display type, a description,
 * creation time, status strings, and lists of likes and comments. The raw display info string is
 * stored in both displayInfoList and displyInfoList, and setDisplayInfoList updates the two
 * together. getPhotos splits that string on ### into image addresses, while getDisplyInfoListModel
 * parses it as JSON with Gson on every call. hasFavort and hasComment treat null and empty lists
 * alike, and getCurUserFavortName builds on hasFavort.
 */
package com.lanratra.sdyijiaoliao.community.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 圈子对象
 *
 */
public class CommunityItem extends BaseBean implements Serializable{

    /**
     * These constants match the displayType codes 1 to 5 described on that field.
     */
    public static final int TYPE_IMG = 1;
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_VIDEO = 3;
    public  static final int TYPE_RPOJECT = 4;
    public static final int TYPE_OTHER = 5;
    private String id;


    private String nickName;
    /**
     * 技能名称
     */
    private String skillName;

    /**
     * 一级行业
     */
    private String firstIndustory;
    /**
     * 二级行业
     */
    private String secondIndustory;

    /**
     * 内容类型   1:业绩 2：特长 3:视频  4.项目  5没效信息
     */
    private int displayType;
    /**
     * 内容描述
     */
    private String description;
    /**
     * 内容信息集合 ，例如图片的集合，视频的链接等
     */
    private String displayInfoList;
    /**
     * Holds only the result of the last getDisplyInfoListModel call; nothing else reads it.
     */
    private CircleDisplayInfoListModel displyInfoListModel;
    public CircleDisplayInfoListModel getDisplyInfoListModel() {
        // A new Gson parse runs on each call, so callers get a fresh object every time. A null
        // displayInfoList makes Gson return null.
        Gson gson = new Gson();
        Type type = new TypeToken<CircleDisplayInfoListModel>(){}.getType();
        this.displyInfoListModel = gson.fromJson(getDisplayInfoList(),type);
        return displyInfoListModel;
    }

    /**
     * 创建时间
     */
    private long createTime;

    /**
     * 用户Id
     */
    private String userId;

    private String payStatus;
    private String status;

    /**
     * 用户头像
     */
    private String headpic;
    private List<FavortItem> like;
    private List<CommentItem> discuss;

    /**
     * A second copy of the display info string, used by getPhotos only when displayInfoList is
     * null.
     */
    private String displyInfoList;

    public List<FavortItem> getLike() {
        return like;
    }

    public void setLike(List<FavortItem> like) {
        this.like = like;
    }
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getFirstIndustory() {
        return firstIndustory;
    }

    public void setFirstIndustory(String firstIndustory) {
        this.firstIndustory = firstIndustory;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public String getDisplayInfoList() {

        return displayInfoList;
    }


    public void setDisplayInfoList(String displayInfoList) {
        this.displayInfoList = displayInfoList;
        // Both copies are kept equal here, so the getPhotos fallback only matters when
        // displyInfoList was filled without this setter.
        this.displyInfoList = displayInfoList;
    }

    public String getSecondIndustory() {
        return secondIndustory;
    }

    public void setSecondIndustory(String secondIndustory) {
        this.secondIndustory = secondIndustory;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 支付状态
     * @return
     */
    public String getPayStatu() {
        // The accessor names drop the final s of the payStatus field.
        return payStatus;
    }

    public void setPayStatu(String payStatu) {
        this.payStatus = payStatu;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<CommentItem> getDiscuss() {
        return discuss;
    }

    public void setDiscuss(List<CommentItem> discuss) {
        this.discuss = discuss;
    }

    /**
     * 是否有赞
     * @return
     */
    public boolean hasFavort() {
        // A null list and an empty list both count as having no likes.
        return like != null && like.size() > 0;
    }

    /**
     * 是否有评论
     * @return
     */
    public boolean hasComment() {
        return discuss != null && discuss.size() > 0;
    }

    public String getCurUserFavortName() {
        // Names are joined with no separator, so likes from "A" and "B" give "AB". No likes gives
        // an empty string.
        StringBuilder result = new StringBuilder();
        if(hasFavort()){
            for(FavortItem favortItem : like){
                result.append(favortItem.getFromUserName());
            }
        }
        return result.toString();
    }

    /**
     * 图片地址列表（各个图片之间以###分割）
     *
     * @return
     */
    public List<String> getPhotos() {
        // Returns an empty list when both strings are null.
        List<String> photos = new ArrayList<>();
        if (displayInfoList != null) {
            // For example, "a.jpg###b.jpg" yields two entries. Trailing empty pieces are dropped
            // by String.split, and an empty string yields one empty entry.
            String[] split = displayInfoList.split("###");
            for (int index = 0; index < split.length; index++) {
                photos.add(split[index]);
            }
        } else if (displyInfoList != null) {
            String[] split = displyInfoList.split("###");
            for (int index = 0; index < split.length; index++) {
                photos.add(split[index]);
            }
        }
        return photos;
    }


}
