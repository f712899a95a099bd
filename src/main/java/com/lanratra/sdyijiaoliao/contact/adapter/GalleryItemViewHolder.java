/*
 * Holder with one avatar image view for a gallery row.
 */
package com.lanratra.sdyijiaoliao.contact.adapter;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

/**
 * 图片条目ViewHolder
 */
class GalleryItemViewHolder {
    HeadImageView imageView;
}
