/*
 * Shows a micro course detail screen as one RecyclerView, whose header view holds the course name,
 * description and cover, followed by one row per comment. onCreate wires the adapter, a scroll
 * listener and the description toggle, then sends a Load event with the intent's id. The observed
 * state fills the header and the comment list once data arrives. The header's scroll offset goes
 * through two threshold checks that switch the status bar and toolbar between transparent and
 * white and show or hide a second comment bar.
 */
package com.cyvarix.taoliapp.course.micro

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.cyvarix.taoli.fx.imageloader.ImageLoader
import com.cyvarix.taoli.fx.mvi.MviActivity2
import com.cyvarix.taoli.fx.mvi.observeState
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.databinding.ActivityMicroCourseDetailBinding
import com.cyvarix.taoliapp.databinding.LayoutHeadMicroCourseDetailBinding

class MicroCourseDetailActivity :
    MviActivity2<ActivityMicroCourseDetailBinding, MicroCourseDetailState, MicroCourseDetailEffect,
            MicroCourseDetailEvent, MicroCourseDetailViewModel>() {

    override val viewModel: MicroCourseDetailViewModel by viewModels()

    /**
     * The header is added when the adapter is first created, so it sits at position 0 ahead of
     * every comment row later passed to setList.
     */
    private val commentAdapter: CommentAdapter by lazy {
        CommentAdapter(R.layout.layout_item_micro_detail_comment).apply {
            addHeaderView(commentHeaderView.root)
        }
    }

    private val commentHeaderView: LayoutHeadMicroCourseDetailBinding by lazy {
        LayoutHeadMicroCourseDetailBinding.inflate(layoutInflater)
    }

    override val bindingInflater: (LayoutInflater) -> ActivityMicroCourseDetailBinding
        get() = ActivityMicroCourseDetailBinding::inflate

    override fun renderViewEffect(effect: MicroCourseDetailEffect) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.comments.run {
            adapter = commentAdapter
            // If the layout manager is not a LinearLayoutManager, manager is null, y becomes
            // Int.MIN_VALUE, and both bars switch on at the first scroll.
            val manager = binding.comments.layoutManager as? LinearLayoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Offset of the header; once it has scrolled out of view, treat it as fully scrolled
                    val y = manager?.findViewByPosition(0)?.top ?: Int.MIN_VALUE
                    // Example: a header top of -250 turns the toolbar white but keeps the comment
                    // bar hidden, while -450 passes both thresholds.
                    changeToolbar(isChangeToolBar(y))
                    changeCommentActionbar(isChangeCommentActionbar(y))
                }
            })
        }

        commentHeaderView.rlMicroDescription.setOnClickListener {
            // The tag records whether the text is currently shrunk; it is null before the first
            // click, so that click shrinks the text and sets the tag to true.
            val shrink = it.tag != null && it.tag as Boolean
            if (shrink) {
                commentHeaderView.tvMicroDescription.unfold()
                commentHeaderView.ivTextShrinkIcon
                    .setImageResource(R.drawable.ic_up_arrows)
            } else {
                commentHeaderView.tvMicroDescription.shrink(SizeUtils.dp2px(20f))
                commentHeaderView.ivTextShrinkIcon
                    .setImageResource(R.drawable.ic_down_arrows)
            }
            it.tag = !shrink
        }

        // A missing extra becomes an empty id, which the view model skips, so no data is ever
        // loaded.
        viewModel.process(MicroCourseDetailEvent.Load(intent.getStringExtra("id") ?: ""))
    }

    override fun observeViewStateCustom() {
        viewModel.viewState.observeState(this, MicroCourseDetailState::data) { data ->
            data ?: return@observeState
            commentHeaderView.microName.text = data.name
            commentHeaderView.microFitDes.text = data.describes
            commentHeaderView.tvMicroDescription.text = data.introduce
            ImageLoader.with(this).load(data.frontCoverUrl).into(commentHeaderView.ivCoverPhoto)
            // One entry per comment count, indexed from zero, so a count of 3 gives entries with
            // indices 0, 1 and 2.
            commentAdapter.setList(List(data.commentAmount) { MicroCommentEntity(it) })

        }
    }

    fun changeToolbar(changed: Boolean) {
        setStatusBarColor(if (changed) Color.WHITE else Color.TRANSPARENT)
        setStatusBarFontIconDark(changed)
        // The name is read from the current state, so the title stays empty if the course has not
        // loaded yet.
        binding.titleBar.setTitle(if (changed) viewModel.state.data?.name ?: "" else "")
        binding.titleBar.setBackgroundColor(if (changed) Color.WHITE else Color.TRANSPARENT)
        binding.titleBar.setLeftIcon(if (changed) R.drawable.ic_back_black else R.drawable.ic_back_white)
        binding.titleBar.setRightIcon(if (changed) R.drawable.share_ic_black else R.drawable.share_ic_white)
    }

    fun changeCommentActionbar(changed: Boolean) {
        binding.commentActionBarTranscript.visibility = if (changed) View.VISIBLE else View.GONE
        binding.commentActionBarTranscript
            .setBackgroundColor(if (changed) Color.WHITE else Color.TRANSPARENT)
    }

    /**
     * y is the header's top in raw pixels and is negative once it scrolls up; 200 pixels up is the
     * threshold here.
     */
    fun isChangeToolBar(y: Int): Boolean {
        return y <= -200
    }

    fun isChangeCommentActionbar(y: Int): Boolean {
        return y <= -400
    }

}
