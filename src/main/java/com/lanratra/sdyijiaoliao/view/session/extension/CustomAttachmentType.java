package com.lanratra.sdyijiaoliao.view.session.extension;

/**
 * 自定义消息的类型
 */
public interface CustomAttachmentType {
    /**
     * 阅后即焚
     */
    int SnapChat = 2;
    /**
     * 贴图
     */
    int Sticker = 3;
    /**
     * 实时音视频
     */
    int RTS = 4;
    /**
     * 发红包消息
     */
    int RedPacket = 5;
    /**
     * 打开红包消息
     */
    int OpenedRedPacket = 6;

    /**
     * 群组提示
     */
    int GroupTip = 8;

    /**
     * 转发 项目或个人
     */
    int ShareJlProjectAndPerson = 9;

    /**
     * 项目推荐
     */
    int RecmmandProject = 10;

}
