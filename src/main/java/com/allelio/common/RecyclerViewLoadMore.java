package com.allelio.common;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks the listener for the next page when a list scrolls to its last row. Pages count from 0; a
 * request is made only once until the screen calls continueLoading or onDataLoaded, and never
 * after stopLoading.
 */
public class RecyclerViewLoadMore extends RecyclerView.OnScrollListener {

    private final LoadMoreListner listner;
    private int currentPage = 0;
    private boolean isLoading = false;
    private boolean hasMore = true;

    public RecyclerViewLoadMore(LoadMoreListner listner, RecyclerView recyclerView) {
        this.listner = listner;
        recyclerView.addOnScrollListener(this);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0 || isLoading || !hasMore) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            isLoading = true;
            currentPage++;
            listner.onLoadMore(String.valueOf(currentPage));
        }
    }

    /**
     * No more pages: scrolling to the end asks for nothing.
     */
    public void stopLoading() {
        isLoading = false;
        hasMore = false;
    }

    /**
     * The page asked for has arrived and there may be more.
     */
    public void continueLoading() {
        isLoading = false;
        hasMore = true;
    }

    public void resetCurrentPage(int page) {
        currentPage = page;
        continueLoading();
    }

    /**
     * A page has arrived; more are asked for only while the last page asked for (its number, as
     * set by resetCurrentPage(1) where the first page is "1") is below the total page count.
     */
    public void onDataLoaded(int loadedCount, int pageLength) {
        isLoading = false;
        hasMore = loadedCount > 0 && currentPage < pageLength;
    }

    public interface LoadMoreListner {
        void onLoadMore(String page);
    }
}
