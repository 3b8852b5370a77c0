package com.cyvarix.taoli.feat.domain.entity

import com.cyvarix.taoli.fx.common.IProguard

/**
 * 视频分类；filterMenus 为其下的筛选菜单，isSelected 仅记录本地的选中状态
 */
data class VideoCategoryEntity(
    var id: Int = 0,
    var name: String = "",
    var filterMenus: List<VideoCategoryEntity>? = null,
    var isSelected: Boolean = false,
) : IProguard
