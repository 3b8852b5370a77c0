package com.cyvarix.taoliapp.course.micro

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The comment rows under the course header; a row shows only its place in the list.
 */
class CommentAdapter(@LayoutRes layoutResId: Int) :
    BaseQuickAdapter<MicroCommentEntity, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MicroCommentEntity) {
    }
}
