/*
 * Connects the time, type, start and end text fields of
 * HistoryAndWaitingPayJourneyListAdapter.ViewHolder to one journey row's views by id, and clears
 * them in unbind.
 */
package cn.garredex.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.garredex.user.R;

public class HistoryAndWaitingPayJourneyListAdapter$ViewHolder$$ViewBinder<T extends HistoryAndWaitingPayJourneyListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the row has no view with the id, naming the field in its
    // message, and castView converts the view to TextView.
    view = finder.findRequiredView(source, R.id.journeyOrderTime, "field 'mJourneyOrderTime'");
    target.mJourneyOrderTime = finder.castView(view, R.id.journeyOrderTime, "field 'mJourneyOrderTime'");
    view = finder.findRequiredView(source, R.id.journeyOrderType, "field 'mJourneyOrderType'");
    target.mJourneyOrderType = finder.castView(view, R.id.journeyOrderType, "field 'mJourneyOrderType'");
    view = finder.findRequiredView(source, R.id.journeyOrderStartPosition, "field 'mJourneyOrderStartPosition'");
    target.mJourneyOrderStartPosition = finder.castView(view, R.id.journeyOrderStartPosition, "field 'mJourneyOrderStartPosition'");
    view = finder.findRequiredView(source, R.id.journeyOrderEndPosition, "field 'mJourneyOrderEndPosition'");
    target.mJourneyOrderEndPosition = finder.castView(view, R.id.journeyOrderEndPosition, "field 'mJourneyOrderEndPosition'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields releases the holder's references to the row's views.
    target.mJourneyOrderTime = null;
    target.mJourneyOrderType = null;
    target.mJourneyOrderStartPosition = null;
    target.mJourneyOrderEndPosition = null;
  }
}
