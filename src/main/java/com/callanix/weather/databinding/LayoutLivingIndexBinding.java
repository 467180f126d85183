/*
 * Exposes a layout of eight cards, eight icons and sixteen text views as typed fields on one
 * object. The static bind method looks every child up by resource id under a given root, in a
 * fixed order of icons, then cards, then texts. Only when all thirty-two are found does it pass
 * them, with the root, to the constructor. A single missing id stops the search and raises a
 * NullPointerException naming that id, so a binding returned by bind never holds a null view.
 * getRoot hands back the same root that bind received.
 */
package com.callanix.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.weather.R;

public final class LayoutLivingIndexBinding implements ViewBinding {
    /**
     * The view given to bind, stored as a plain View without any cast, so this binding makes no
     * demand on the root's class; getRoot returns it.
     */
    @NonNull
    public final View rootView;
    /**
     * Eight icons filled from R.id.index_icon1 through R.id.index_icon8 in matching number order;
     * bind looks these up first, so a missing icon is reported before any card or text is checked.
     */
    @NonNull
    public final ImageView indexIcon1;
    @NonNull
    public final ImageView indexIcon2;
    @NonNull
    public final ImageView indexIcon3;
    @NonNull
    public final ImageView indexIcon4;
    @NonNull
    public final ImageView indexIcon5;
    @NonNull
    public final ImageView indexIcon6;
    @NonNull
    public final ImageView indexIcon7;
    @NonNull
    public final ImageView indexIcon8;
    /**
     * Eight cards whose field names differ from their ids: indexCardN is read from
     * R.id.index_layoutN, for N from 1 to 8. Anyone searching the layout for these views must look
     * for the index_layout ids.
     */
    @NonNull
    public final CardView indexCard1;
    @NonNull
    public final CardView indexCard2;
    @NonNull
    public final CardView indexCard3;
    @NonNull
    public final CardView indexCard4;
    @NonNull
    public final CardView indexCard5;
    @NonNull
    public final CardView indexCard6;
    @NonNull
    public final CardView indexCard7;
    @NonNull
    public final CardView indexCard8;
    /**
     * Sixteen text views read from R.id.index_text1 through R.id.index_text16, twice as many as
     * the icons or cards; they are checked last, so a missing text is reported only after every
     * icon and card was found.
     */
    @NonNull
    public final TextView indexText1;
    @NonNull
    public final TextView indexText2;
    @NonNull
    public final TextView indexText3;
    @NonNull
    public final TextView indexText4;
    @NonNull
    public final TextView indexText5;
    @NonNull
    public final TextView indexText6;
    @NonNull
    public final TextView indexText7;
    @NonNull
    public final TextView indexText8;
    @NonNull
    public final TextView indexText9;
    @NonNull
    public final TextView indexText10;
    @NonNull
    public final TextView indexText11;
    @NonNull
    public final TextView indexText12;
    @NonNull
    public final TextView indexText13;
    @NonNull
    public final TextView indexText14;
    @NonNull
    public final TextView indexText15;
    @NonNull
    public final TextView indexText16;

    public LayoutLivingIndexBinding(@NonNull View rootView, @NonNull ImageView indexIcon1, @NonNull ImageView indexIcon2, @NonNull ImageView indexIcon3, @NonNull ImageView indexIcon4, @NonNull ImageView indexIcon5, @NonNull ImageView indexIcon6, @NonNull ImageView indexIcon7, @NonNull ImageView indexIcon8, @NonNull CardView indexCard1, @NonNull CardView indexCard2, @NonNull CardView indexCard3, @NonNull CardView indexCard4, @NonNull CardView indexCard5, @NonNull CardView indexCard6, @NonNull CardView indexCard7, @NonNull CardView indexCard8, @NonNull TextView indexText1, @NonNull TextView indexText2, @NonNull TextView indexText3, @NonNull TextView indexText4, @NonNull TextView indexText5, @NonNull TextView indexText6, @NonNull TextView indexText7, @NonNull TextView indexText8, @NonNull TextView indexText9, @NonNull TextView indexText10, @NonNull TextView indexText11, @NonNull TextView indexText12, @NonNull TextView indexText13, @NonNull TextView indexText14, @NonNull TextView indexText15, @NonNull TextView indexText16) {
        // Every field is final, so the set of views is fixed once the binding exists; each
        // assignment below stores an argument reference in the field of the same name.
        this.rootView = rootView;
        this.indexIcon1 = indexIcon1;
        this.indexIcon2 = indexIcon2;
        this.indexIcon3 = indexIcon3;
        this.indexIcon4 = indexIcon4;
        this.indexIcon5 = indexIcon5;
        this.indexIcon6 = indexIcon6;
        this.indexIcon7 = indexIcon7;
        this.indexIcon8 = indexIcon8;
        this.indexCard1 = indexCard1;
        this.indexCard2 = indexCard2;
        this.indexCard3 = indexCard3;
        this.indexCard4 = indexCard4;
        this.indexCard5 = indexCard5;
        this.indexCard6 = indexCard6;
        this.indexCard7 = indexCard7;
        this.indexCard8 = indexCard8;
        // The text fields take argument positions 18 through 33, right after the root, the eight
        // icons and the eight cards.
        this.indexText1 = indexText1;
        this.indexText2 = indexText2;
        this.indexText3 = indexText3;
        this.indexText4 = indexText4;
        this.indexText5 = indexText5;
        this.indexText6 = indexText6;
        this.indexText7 = indexText7;
        this.indexText8 = indexText8;
        this.indexText9 = indexText9;
        this.indexText10 = indexText10;
        this.indexText11 = indexText11;
        this.indexText12 = indexText12;
        this.indexText13 = indexText13;
        this.indexText14 = indexText14;
        this.indexText15 = indexText15;
        this.indexText16 = indexText16;
    }

    /**
     * Satisfies the ViewBinding contract by returning the root captured at construction; for a
     * binding from bind this is exactly the view passed to bind, and nothing is inflated or
     * searched here.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Builds a binding over a layout that is already inflated; it neither inflates nor attaches
     * anything. Each lookup is nested inside the success branch of the one before, so the method
     * returns from the innermost branch only when all thirty-two ids resolved, and every other
     * path falls through to the throw at the end.
     */
    @NonNull
    public static LayoutLivingIndexBinding bind(@NonNull View view) {
        // i always holds the id about to be looked up. It is updated before each lookup, so when a
        // lookup returns null the value left in i is exactly the missing id, which the throw below
        // turns into a readable name. Starting it at R.id.index_icon1 covers a failure on the very
        // first lookup.
        int i = R.id.index_icon1;
        // ViewBindings.findChildViewById searches below view for the id and returns null when
        // nothing matches. Its generic return type lets the result go straight into an ImageView
        // variable, so a view carrying this id but of another class would fail at this assignment
        // with a ClassCastException rather than through the null path.
        ImageView indexIcon1 = ViewBindings.findChildViewById(view, R.id.index_icon1);
        // A null here skips every remaining lookup, since all of them sit inside this branch.
        if (indexIcon1 != null) {
            i = R.id.index_icon2;
            ImageView indexIcon2 = ViewBindings.findChildViewById(view, R.id.index_icon2);
            if (indexIcon2 != null) {
                i = R.id.index_icon3;
                ImageView indexIcon3 = ViewBindings.findChildViewById(view, R.id.index_icon3);
                if (indexIcon3 != null) {
                    i = R.id.index_icon4;
                    ImageView indexIcon4 = ViewBindings.findChildViewById(view, R.id.index_icon4);
                    if (indexIcon4 != null) {
                        i = R.id.index_icon5;
                        ImageView indexIcon5 = ViewBindings.findChildViewById(view, R.id.index_icon5);
                        if (indexIcon5 != null) {
                            i = R.id.index_icon6;
                            ImageView indexIcon6 = ViewBindings.findChildViewById(view, R.id.index_icon6);
                            if (indexIcon6 != null) {
                                i = R.id.index_icon7;
                                ImageView indexIcon7 = ViewBindings.findChildViewById(view, R.id.index_icon7);
                                if (indexIcon7 != null) {
                                    i = R.id.index_icon8;
                                    ImageView indexIcon8 = ViewBindings.findChildViewById(view, R.id.index_icon8);
                                    if (indexIcon8 != null) {
                                        // From here the ids switch to the index_layout family
                                        // while the values land in CardView variables named
                                        // indexCard; the order of the lookups, not the names,
                                        // decides which id the error reports.
                                        i = R.id.index_layout1;
                                        CardView indexCard1 = ViewBindings.findChildViewById(view, R.id.index_layout1);
                                        if (indexCard1 != null) {
                                            i = R.id.index_layout2;
                                            CardView indexCard2 = ViewBindings.findChildViewById(view, R.id.index_layout2);
                                            if (indexCard2 != null) {
                                                i = R.id.index_layout3;
                                                CardView indexCard3 = ViewBindings.findChildViewById(view, R.id.index_layout3);
                                                if (indexCard3 != null) {
                                                    i = R.id.index_layout4;
                                                    CardView indexCard4 = ViewBindings.findChildViewById(view, R.id.index_layout4);
                                                    if (indexCard4 != null) {
                                                        i = R.id.index_layout5;
                                                        CardView indexCard5 = ViewBindings.findChildViewById(view, R.id.index_layout5);
                                                        if (indexCard5 != null) {
                                                            i = R.id.index_layout6;
                                                            CardView indexCard6 = ViewBindings.findChildViewById(view, R.id.index_layout6);
                                                            if (indexCard6 != null) {
                                                                i = R.id.index_layout7;
                                                                CardView indexCard7 = ViewBindings.findChildViewById(view, R.id.index_layout7);
                                                                if (indexCard7 != null) {
                                                                    i = R.id.index_layout8;
                                                                    CardView indexCard8 = ViewBindings.findChildViewById(view, R.id.index_layout8);
                                                                    if (indexCard8 != null) {
                                                                        // Text lookups begin only after all eight icons and
                                                                        // eight cards were found. Example: if index_icon1 to
                                                                        // index_icon8 and index_layout1 to index_layout8 all
                                                                        // exist but index_text5 does not, i was last set to
                                                                        // R.id.index_text5, that lookup returns null, the
                                                                        // nesting unwinds, and the exception names
                                                                        // index_text5.
                                                                        i = R.id.index_text1;
                                                                        TextView indexText1 = ViewBindings.findChildViewById(view, R.id.index_text1);
                                                                        if (indexText1 != null) {
                                                                            i = R.id.index_text2;
                                                                            TextView indexText2 = ViewBindings.findChildViewById(view, R.id.index_text2);
                                                                            if (indexText2 != null) {
                                                                                i = R.id.index_text3;
                                                                                TextView indexText3 = ViewBindings.findChildViewById(view, R.id.index_text3);
                                                                                if (indexText3 != null) {
                                                                                    i = R.id.index_text4;
                                                                                    TextView indexText4 = ViewBindings.findChildViewById(view, R.id.index_text4);
                                                                                    if (indexText4 != null) {
                                                                                        i = R.id.index_text5;
                                                                                        TextView indexText5 = ViewBindings.findChildViewById(view, R.id.index_text5);
                                                                                        if (indexText5 != null) {
                                                                                            i = R.id.index_text6;
                                                                                            TextView indexText6 = ViewBindings.findChildViewById(view, R.id.index_text6);
                                                                                            if (indexText6 != null) {
                                                                                                i = R.id.index_text7;
                                                                                                TextView indexText7 = ViewBindings.findChildViewById(view, R.id.index_text7);
                                                                                                if (indexText7 != null) {
                                                                                                    i = R.id.index_text8;
                                                                                                    TextView indexText8 = ViewBindings.findChildViewById(view, R.id.index_text8);
                                                                                                    if (indexText8 != null) {
                                                                                                        i = R.id.index_text9;
                                                                                                        TextView indexText9 = ViewBindings.findChildViewById(view, R.id.index_text9);
                                                                                                        if (indexText9 != null) {
                                                                                                            i = R.id.index_text10;
                                                                                                            TextView indexText10 = ViewBindings.findChildViewById(view, R.id.index_text10);
                                                                                                            if (indexText10 != null) {
                                                                                                                i = R.id.index_text11;
                                                                                                                TextView indexText11 = ViewBindings.findChildViewById(view, R.id.index_text11);
                                                                                                                if (indexText11 != null) {
                                                                                                                    i = R.id.index_text12;
                                                                                                                    TextView indexText12 = ViewBindings.findChildViewById(view, R.id.index_text12);
                                                                                                                    if (indexText12 != null) {
                                                                                                                        i = R.id.index_text13;
                                                                                                                        TextView indexText13 = ViewBindings.findChildViewById(view, R.id.index_text13);
                                                                                                                        if (indexText13 != null) {
                                                                                                                            i = R.id.index_text14;
                                                                                                                            TextView indexText14 = ViewBindings.findChildViewById(view, R.id.index_text14);
                                                                                                                            if (indexText14 != null) {
                                                                                                                                i = R.id.index_text15;
                                                                                                                                TextView indexText15 = ViewBindings.findChildViewById(view, R.id.index_text15);
                                                                                                                                if (indexText15 != null) {
                                                                                                                                    i = R.id.index_text16;
                                                                                                                                    TextView indexText16 = ViewBindings.findChildViewById(view, R.id.index_text16);
                                                                                                                                    // The innermost check; reaching it means indexText1
                                                                                                                                    // through indexText15 and every icon and card are
                                                                                                                                    // already non-null.
                                                                                                                                    if (indexText16 != null) {
                                                                                                                                        // Passes view unchanged as the root, followed by the
                                                                                                                                        // thirty-two children in the constructor's exact
                                                                                                                                        // parameter order.
                                                                                                                                        return new LayoutLivingIndexBinding(view, indexIcon1, indexIcon2, indexIcon3, indexIcon4, indexIcon5, indexIcon6, indexIcon7, indexIcon8, indexCard1, indexCard2, indexCard3, indexCard4, indexCard5, indexCard6, indexCard7, indexCard8, indexText1, indexText2, indexText3, indexText4, indexText5, indexText6, indexText7, indexText8, indexText9, indexText10, indexText11, indexText12, indexText13, indexText14, indexText15, indexText16);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the integer id in i
        // into its full resource name, of the form package:type/entry, which is appended to the
        // fixed prefix so the message says which view the layout lacks. Throwing here instead of
        // returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
