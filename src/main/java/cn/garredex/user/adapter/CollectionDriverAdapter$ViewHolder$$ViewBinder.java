/*
 * Connects the head image, name and rating bar fields of CollectionDriverAdapter.ViewHolder to one
 * row's views by id, and clears them in unbind.
 */
package cn.garredex.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.garredex.user.R;

public class CollectionDriverAdapter$ViewHolder$$ViewBinder<T extends CollectionDriverAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the row, naming the field in the
    // message; castView converts the found view to the field's type, which is ImageView, TextView
    // or RatingBar.
    view = finder.findRequiredView(source, R.id.itemCollectionDriverHeadImage, "field 'mItemCollectionDriverHeadImage'");
    target.mItemCollectionDriverHeadImage = finder.castView(view, R.id.itemCollectionDriverHeadImage, "field 'mItemCollectionDriverHeadImage'");
    view = finder.findRequiredView(source, R.id.itemCollectionDriverName, "field 'mItemCollectionDriverName'");
    target.mItemCollectionDriverName = finder.castView(view, R.id.itemCollectionDriverName, "field 'mItemCollectionDriverName'");
    view = finder.findRequiredView(source, R.id.itemCollectionDriverEvaluation, "field 'mItemCollectionDriverEvaluation'");
    target.mItemCollectionDriverEvaluation = finder.castView(view, R.id.itemCollectionDriverEvaluation, "field 'mItemCollectionDriverEvaluation'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the holder drop its references to the row's views.
    target.mItemCollectionDriverHeadImage = null;
    target.mItemCollectionDriverName = null;
    target.mItemCollectionDriverEvaluation = null;
  }
}
