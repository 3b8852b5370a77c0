/*
 * Shows a two-column staggered grid of videos that StudyVideoListViewModel loads. The "popular"
 * and "type_id" arguments set the ViewModel's filter and start the first load. Each emission of
 * the ViewModel's videos LiveData is copied into mVideos, the list the adapter reads, and a tap
 * routes the item by its learning purpose to a Flutter page or to the native detail screen. The
 * refresh layout's load-more gesture asks the ViewModel for the next page, and the footer follows
 * the ViewModel's PullToRefreshState.
 */
package com.cyvarix.taoliapp.study.video;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvarix.taoli.feat.domain.entity.VideoEntity;
import com.cyvarix.taoli.fx.imageloader.ImageLoader;
import com.cyvarix.taoli.fx.mvi.internal.StatusActionFactory;
import com.cyvarix.taoli.fx.mvi.internal.fragment.WrapperFragment;
import com.cyvarix.taoliapp.R;
import com.cyvarix.taoliapp.databinding.FragmentStudyVideoListBinding;
import com.cyvarix.taoliapp.hybrid.ui.FlutterPageHelper;
import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function3;

public class StudyVideoListFragment extends WrapperFragment<FragmentStudyVideoListBinding, StudyVideoListViewModel> {
    /**
     * The adapter's backing list; it is refilled in place on each emission, so the adapter always
     * holds the same list object.
     */
    private final List<VideoEntity> mVideos = new ArrayList<>();
    private MVideoListAdapter mVideoListAdapter;

    /**
     * Android needs a public no-argument constructor to recreate the fragment.
     */
    public StudyVideoListFragment() {
    }

    @Override
    @SuppressWarnings("all")
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentStudyVideoListBinding> getBindingInflater() {
        //noinspection Convert2MethodRef
        return (inflater, container, attachToRoot) -> FragmentStudyVideoListBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public StudyVideoListViewModel getViewModel() {
        // Scoped to this fragment, so each call returns the same ViewModel instance.
        return new ViewModelProvider(this).get(StudyVideoListViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Both keys must hold Integer values; unboxing a missing key throws
            // NullPointerException.
            int popular = (int) getArguments().get("popular");
            int typeId = (int) getArguments().get("type_id");
            //变更视频列表搜索条件（受到外部影响），变更搜索条件就刷新列表
            getViewModel().setExtras(popular, typeId);
        }

        statusView = getBinding().statusView;
        // 设置加载重试事件监听
        statusView.setNoNetworkLayout(R.layout.app_layout_load_status_no_network);
        statusView.setErrorLayout(R.layout.app_layout_load_status_error);
        statusView.setLoadingLayout(R.layout.app_layout_load_status_loading);
        statusView.setEmptyLayout(R.layout.app_layout_load_status_empty);
        // Only the no-network layout wires a retry button, and it calls refreshEvent, which clears
        // the list and reloads from page 1.
        statusView.setOnNetworkInflateListener(layoutView -> layoutView.findViewById(R.id.btn_retry).setOnClickListener(btnRetry -> getViewModel().refreshEvent()));

        getBinding().rvVideo.setLayoutManager(new RvStaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        mVideoListAdapter = new MVideoListAdapter(R.layout.layout_item_video, mVideos);
        mVideoListAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // Position indexes mVideos, the same list the adapter shows.
            VideoEntity videoEntity = mVideos.get(position);
            // Items that match neither purpose do nothing when tapped; the ARouter extras use the
            // keys StudyVideoDetailActivity reads.
            if (videoEntity.isFragmentedLearnPurpose()) {
                Map<String, Object> params = new ArrayMap<>();
                params.put("id", videoEntity.getId());
                // Passes the ViewModel's typeIds list itself, not a copy made here.
                params.put("typeId", getViewModel().typeIds);
                FlutterPageHelper.pushFlutterPage("video_detail", params);
            } else if (videoEntity.isCourseLearnPurpose()) {
                ARouter.getInstance()
                        .build("/app/study/video/detail")
                        .withString("video_url", videoEntity.getVideoUrl())
                        .withString("title", videoEntity.getTitle())
                        .withString("describe", videoEntity.getDescribe())
                        .withString("course_id", videoEntity.getCourseId())
                        .navigation(getActivity());
            }
        });

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            final int divider = SizeUtils.dp2px(7f);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = layoutParams.getSpanIndex();

                // The left column gets the full divider on its outer edge and half on the inner
                // edge, and the right column the mirror image. The middle gap is therefore 2 ×
                // (divider / 2), and the outer gutters plus the middle add up to the 21dp that the
                // adapter subtracts for cover width.
                outRect.top = divider;
                if (spanIndex == 0) {
                    outRect.left = divider;
                    outRect.right = divider / 2;
                } else {
                    outRect.left = divider / 2;
                    outRect.right = divider;
                }
            }
        };
        getBinding().rvVideo.setAdapter(mVideoListAdapter);
        getBinding().rvVideo.addItemDecoration(itemDecoration);

        getViewModel().videos.observe(getViewLifecycleOwner(), videos -> {
            // Empty status is shown only when both lists are empty; an empty emission over
            // existing items clears the grid and still shows content.
            if (videos.size() <= 0 && mVideos.size() <= 0) {
                changeStatus(StatusActionFactory.empty());
                return;
            }
            mVideos.clear();
            mVideos.addAll(videos);
            // The whole list is replaced, so every row is rebound.
            mVideoListAdapter.notifyDataSetChanged();
            changeStatus(StatusActionFactory.content());

        });
        // Asks the ViewModel for the next page; page numbering continues from the last request.
        getBinding().refreshLayout.setOnLoadMoreListener(refreshLayout -> getViewModel().loadEvent());
        getViewModel().pullToRefreshState.observe(getViewLifecycleOwner(), state -> {
            // The load-more footer is closed once the state shows no load in progress, and the
            // no-more flag locks or unlocks further loading.
            if (!state.isLoadMore()) {
                getBinding().refreshLayout.finishLoadMore();
            }
            getBinding().refreshLayout.setNoMoreData(state.isNoMore());
        });
    }

    // 不处理间隙，脱离窗口时不做回收
    private static class RvStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
        public RvStaggeredGridLayoutManager(int spanCount, int orientation) {
            super(spanCount, orientation);
            // With GAP_HANDLING_NONE the manager does not move items to fill gaps between the
            // columns.
            this.setGapStrategy(GAP_HANDLING_NONE);
        }

        @Override
        public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {

        }
    }

    private class MVideoListAdapter extends BaseQuickAdapter<VideoEntity, BaseViewHolder> {
        /**
         * Two columns inside three 7dp gutters, so width = (screen − 21dp) / 2. For a 1080px
         * screen at density 3 that is (1080 − 63) / 2 = 508px, and the height is 508 / 0.75 ≈
         * 677px, a 3:4 portrait cover.
         */
        int coverW = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(21f)) / 2;
        int coverH = (int) (coverW / 0.75);

        public MVideoListAdapter(int layoutResId, @Nullable List<VideoEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoEntity item) {
            TextView tvTitle = helper.findView(R.id.tv_video_title);
            tvTitle.setText(item.getTitle());
            // The first item gets a single-line title; every other item is fixed at two lines.
            if (getItemPosition(item) == 0) {
                tvTitle.setSingleLine(true);
            } else {
                tvTitle.setSingleLine(false);
                tvTitle.setLines(2);
            }
            BaseRatingBar ratingBar = helper.findView(R.id.rating_bar);

            // These views are bound only when the item layout contains a rating bar.
            if (ratingBar != null) {
                // The transparent empty drawable makes unfilled stars invisible, so only the
                // difficulty shows.
                ratingBar.setEmptyDrawable(new ColorDrawable(Color.TRANSPARENT));
                ratingBar.setRating(item.getDifficulty());

                helper.setText(R.id.tv_watch_number, item.getClickAmount());
                helper.setText(R.id.tv_duration, item.getDuration());
            }
            ImageView ivCover = helper.findView(R.id.iv_cover);

            if (ivCover != null) {
                // The image view is sized before the image loads so the staggered item's height
                // does not change when the picture arrives; override decodes the image at the same
                // size.
                ivCover.getLayoutParams().width = coverW;
                ivCover.getLayoutParams().height = coverH;
                ImageLoader.with(StudyVideoListFragment.this).
                        load(item.getPicture()).
                        override(coverW, coverH).
                        into(ivCover);
            }
        }
    }
}
