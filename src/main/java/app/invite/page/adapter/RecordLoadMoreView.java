package app.invite.page.adapter;

import app.invite.adapter.LoadMoreView;

/** The invite records' load-more row under the name the record page uses. */
public final class RecordLoadMoreView extends LoadMoreView {
}
