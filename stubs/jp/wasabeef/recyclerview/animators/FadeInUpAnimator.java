/**
 * Stand-in for recyclerview-animators' FadeInUpAnimator (the served 1.1.0 is built for the
 * pre-23 ItemAnimator API and fails on recyclerview 28): the support library's DefaultItemAnimator,
 * with added items also rising from a quarter of their height below their place while fading in.
 */
package jp.wasabeef.recyclerview.animators;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FadeInUpAnimator extends DefaultItemAnimator {
    private final Map<RecyclerView.ViewHolder, Animator> rises = new HashMap<>();

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationY(holder.itemView.getHeight() * .25f);
        return super.animateAdd(holder);
    }

    @Override
    public void onAddStarting(RecyclerView.ViewHolder item) {
        Animator rise = ObjectAnimator.ofFloat(item.itemView, View.TRANSLATION_Y, item.itemView.getTranslationY(), 0f);
        rise.setDuration(getAddDuration());
        rises.put(item, rise);
        rise.start();
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder item) {
        Animator rise = rises.remove(item);
        if (rise != null) {
            rise.cancel();
        }
        item.itemView.setTranslationY(0f);
    }
}
