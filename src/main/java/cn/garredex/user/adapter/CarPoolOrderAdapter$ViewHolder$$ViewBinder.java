/*
 * Connects the fields of CarPoolOrderAdapter.ViewHolder to the views of one inflated row by id,
 * and releases them again. bind runs through ButterKnife.bind before the holder's fields are read,
 * and unbind clears them.
 */
package cn.garredex.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.garredex.user.R;

public class CarPoolOrderAdapter$ViewHolder$$ViewBinder<T extends CarPoolOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws when the row lacks the id, naming the field in its message, and
    // castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.beginAddress, "field 'beginAddress'");
    target.beginAddress = finder.castView(view, R.id.beginAddress, "field 'beginAddress'");
    view = finder.findRequiredView(source, R.id.arriveAddress, "field 'arriveAddress'");
    target.arriveAddress = finder.castView(view, R.id.arriveAddress, "field 'arriveAddress'");
    view = finder.findRequiredView(source, R.id.releaseSeat, "field 'releaseSeat'");
    target.releaseSeat = finder.castView(view, R.id.releaseSeat, "field 'releaseSeat'");
    view = finder.findRequiredView(source, R.id.timeWithCarPoolOrder, "field 'timeWithCarPoolOrder'");
    target.timeWithCarPoolOrder = finder.castView(view, R.id.timeWithCarPoolOrder, "field 'timeWithCarPoolOrder'");
    view = finder.findRequiredView(source, R.id.applyCarPool, "field 'applyCarPool'");
    target.applyCarPool = finder.castView(view, R.id.applyCarPool, "field 'applyCarPool'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields stops the holder from keeping the row's views reachable.
    target.beginAddress = null;
    target.arriveAddress = null;
    target.releaseSeat = null;
    target.timeWithCarPoolOrder = null;
    target.applyCarPool = null;
  }
}
