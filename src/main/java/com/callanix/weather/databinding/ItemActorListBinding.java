/*
 * Binds a list item whose root is a CardView to its avatar image and three text views. inflate
 * loads the item layout without attaching it, optionally adds it to the parent, and then hands it
 * to bind. bind finds each child by ID in order and throws naming the first one missing. The root
 * fills two fields, rootView and card.
 */
package com.callanix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemActorListBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView avatar;
    @NonNull
    public final TextView ageText;
    @NonNull
    public final CardView card;
    @NonNull
    public final CardView rootView;
    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView roleText;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }

    public ItemActorListBinding(@NonNull CardView rootView, @NonNull AppCompatImageView avatar, @NonNull CardView card, @NonNull TextView nameText, @NonNull TextView roleText, @NonNull TextView ageText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.card = card;
        this.nameText = nameText;
        this.roleText = roleText;
        this.ageText = ageText;
    }

    @NonNull
    public static ItemActorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the item view itself rather than the parent, and bind
        // needs the item as its root. Attaching, when asked for, is done separately below.
        View root = inflater.inflate(2131492970, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActorListBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the throw at the end names the first child that was
        // not found.
        int id = 2131296574;
        AppCompatImageView avatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131296574);
        if (avatar != null) {
            // The card is the root cast to CardView, so it needs no lookup. A root of another type
            // fails here with ClassCastException once the avatar has been found.
            CardView card = (CardView) rootView;
            id = 2131297075;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, 2131297075);
            if (nameText != null) {
                id = 2131297083;
                TextView roleText = (TextView) ViewBindings.findChildViewById(rootView, 2131297083);
                if (roleText != null) {
                    id = 2131297091;
                    TextView ageText = (TextView) ViewBindings.findChildViewById(rootView, 2131297091);
                    if (ageText != null) {
                        // The card is passed as both rootView and card. The three TextViews share
                        // a type, so their order here decides which field shows which view.
                        return new ItemActorListBinding(card, avatar, card, nameText, roleText, ageText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
