/*
 * Gives typed references to the views of the layout R.layout.quec_automate_edit_automate: two
 * swipe-enabled lists, a toolbar, and many image, text and container views under a LinearLayout
 * root. inflate builds the view tree, optionally adds it to a parent and passes it to bind, while
 * bind can also be called on a tree inflated elsewhere. bind looks up every child by id in one
 * fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names that id. A binding therefore exists only when all of its views were found.
 */
package com.galrenex.business.automate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.galrenex.business.automate.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * All fields are final and set once in the private constructor, so an instance never changes which
 * views it refers to and can only be obtained through inflate or bind.
 */
public final class QuecAutomateEditAutomateBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; it is the same object bind received, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Cast to SwipeRecyclerView from the yanzhenjie library, so the layout must declare that class
     * or a subclass at actionRecyclerView; any other class makes bind throw ClassCastException
     * rather than report a missing view.
     */
    @NonNull
    public final SwipeRecyclerView actionRecyclerView;

    /**
     * A separate list from actionRecyclerView with its own id; it is looked up second, so if both
     * are missing only actionRecyclerView is reported.
     */
    @NonNull
    public final SwipeRecyclerView conditionRecyclerView;

    /**
     * Typed as plain View and found without a cast, so the layout may use any view class for gap
     * without breaking bind.
     */
    @NonNull
    public final View gap;

    @NonNull
    public final ImageView ivAddAction;

    @NonNull
    public final ImageView ivAddCond;

    /**
     * A second required image distinct from ivAddCond; the two ids are looked up one after the
     * other and both must exist.
     */
    @NonNull
    public final ImageView ivAddCond2;

    @NonNull
    public final ImageView ivAddCondition;

    @NonNull
    public final ImageView ivCloseHelp;

    @NonNull
    public final ImageView ivEffectTimeRight;

    /**
     * Like ivAddCond2, a separate required view from ivEffectTimeRight with its own id, not an
     * alias of it.
     */
    @NonNull
    public final ImageView ivEffectTimeRight2;

    @NonNull
    public final ImageView ivNameRight;

    @NonNull
    public final ImageView ivTip;

    /**
     * The five LinearLayout fields from here on are cast on lookup, so replacing any of them in
     * the layout with another ViewGroup class fails bind with ClassCastException.
     */
    @NonNull
    public final LinearLayout llEditTop;

    @NonNull
    public final LinearLayout llName;

    @NonNull
    public final LinearLayout llTestAndSave;

    @NonNull
    public final LinearLayout llValidTime;

    @NonNull
    public final LinearLayout llValidTimeTop;

    /**
     * The four RelativeLayout fields follow the same rule: the layout must keep RelativeLayout or
     * a subclass at these ids.
     */
    @NonNull
    public final RelativeLayout rlAddAction;

    @NonNull
    public final RelativeLayout rlAddActionTitle;

    @NonNull
    public final RelativeLayout rlBigAddCond;

    @NonNull
    public final RelativeLayout rlHelp;

    /**
     * Must be a Material Components MaterialToolbar in the layout, since bind casts to that class.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvActionTitle;

    @NonNull
    public final TextView tvAddAct;

    @NonNull
    public final TextView tvAddCon;

    @NonNull
    public final TextView tvConditionTitle;

    /**
     * Read from R.id.tv_delete, the only snake_case id in this binding, so the field name and the
     * id differ and searching the layout for tvDelete will not find it.
     */
    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvHelpTitle;

    @NonNull
    public final TextView tvNameTop;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvSelectedCon;

    @NonNull
    public final TextView tvTest;

    @NonNull
    public final TextView tvValidTime;

    @NonNull
    public final TextView tvValidTimeTop;

    /**
     * Private so that only bind can create instances after it has checked every view; the
     * arguments are stored without further checks. Parameter order mirrors the lookup order in
     * bind and the argument list at its end, so adding or removing a view means changing the
     * field, this parameter list, the lookup and that argument list together, or two views of the
     * same type can end up swapped without any error.
     */
    private QuecAutomateEditAutomateBinding(@NonNull LinearLayout rootView, @NonNull SwipeRecyclerView actionRecyclerView, @NonNull SwipeRecyclerView conditionRecyclerView, @NonNull View gap, @NonNull ImageView ivAddAction, @NonNull ImageView ivAddCond, @NonNull ImageView ivAddCond2, @NonNull ImageView ivAddCondition, @NonNull ImageView ivCloseHelp, @NonNull ImageView ivEffectTimeRight, @NonNull ImageView ivEffectTimeRight2, @NonNull ImageView ivNameRight, @NonNull ImageView ivTip, @NonNull LinearLayout llEditTop, @NonNull LinearLayout llName, @NonNull LinearLayout llTestAndSave, @NonNull LinearLayout llValidTime, @NonNull LinearLayout llValidTimeTop, @NonNull RelativeLayout rlAddAction, @NonNull RelativeLayout rlAddActionTitle, @NonNull RelativeLayout rlBigAddCond, @NonNull RelativeLayout rlHelp, @NonNull MaterialToolbar toolbar, @NonNull TextView tvActionTitle, @NonNull TextView tvAddAct, @NonNull TextView tvAddCon, @NonNull TextView tvConditionTitle, @NonNull TextView tvDelete, @NonNull TextView tvHelpTitle, @NonNull TextView tvNameTop, @NonNull TextView tvSave, @NonNull TextView tvSelectedCon, @NonNull TextView tvTest, @NonNull TextView tvValidTime, @NonNull TextView tvValidTimeTop) {
        this.root = rootView;
        this.actionRecyclerView = actionRecyclerView;
        this.conditionRecyclerView = conditionRecyclerView;
        this.gap = gap;
        this.ivAddAction = ivAddAction;
        this.ivAddCond = ivAddCond;
        this.ivAddCond2 = ivAddCond2;
        this.ivAddCondition = ivAddCondition;
        this.ivCloseHelp = ivCloseHelp;
        this.ivEffectTimeRight = ivEffectTimeRight;
        this.ivEffectTimeRight2 = ivEffectTimeRight2;
        this.ivNameRight = ivNameRight;
        this.ivTip = ivTip;
        this.llEditTop = llEditTop;
        this.llName = llName;
        this.llTestAndSave = llTestAndSave;
        this.llValidTime = llValidTime;
        this.llValidTimeTop = llValidTimeTop;
        this.rlAddAction = rlAddAction;
        this.rlAddActionTitle = rlAddActionTitle;
        this.rlBigAddCond = rlBigAddCond;
        this.rlHelp = rlHelp;
        this.toolbar = toolbar;
        this.tvActionTitle = tvActionTitle;
        this.tvAddAct = tvAddAct;
        this.tvAddCon = tvAddCon;
        this.tvConditionTitle = tvConditionTitle;
        this.tvDelete = tvDelete;
        this.tvHelpTitle = tvHelpTitle;
        this.tvNameTop = tvNameTop;
        this.tvSave = tvSave;
        this.tvSelectedCon = tvSelectedCon;
        this.tvTest = tvTest;
        this.tvValidTime = tvValidTime;
        this.tvValidTimeTop = tvValidTimeTop;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, which holds because bind casts the
     * root to that class before constructing.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the stored root rather than doing a new lookup, so every call yields the same
        // view.
        return this.root;
    }

    /**
     * Delegates with a null parent and no attaching, so the inflated root gets no layout
     * parameters from a parent and the inflater ignores its layout_ attributes; the caller decides
     * where to put the returned getRoot().
     */
    @NonNull
    public static QuecAutomateEditAutomateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true it must be non-null, since
     * it is dereferenced for addView.
     */
    @NonNull
    public static QuecAutomateEditAutomateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view itself while still letting a
        // non-null parent supply matching layout parameters, and makes the call return the new
        // layout root rather than parent.
        View root = inflater.inflate(R.layout.quec_automate_edit_automate, parent, false);
        if (attachToParent) {
            // Attaching happens here, before bind, so if bind later throws, the inflated tree is
            // left added to parent with no binding returned to the caller.
            parent.addView(root);
        }

        // Both inflate overloads end here, so the view checks and the error for a missing view are
        // the same whether the tree was inflated here or elsewhere.
        return bind(root);
    }

    /**
     * Finds each required child in a fixed order, one nested if per view: every successful lookup
     * leads one level deeper, and the innermost level builds the binding. The first null ends the
     * descent and control drops to the code after the nested blocks, so later views are never
     * searched and only the first missing id is reported, even if several are absent.
     */
    @NonNull
    public static QuecAutomateEditAutomateBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup and never after a failure, so when the nesting is
        // left early it still names the view that was not found; the lookups follow the field
        // declaration order.
        int id = R.id.actionRecyclerView;
        // findViewById returns null when no view in rootView's tree has this id, and casting null
        // succeeds, so the check below sees the null; a view of the wrong class throws
        // ClassCastException right here instead.
        SwipeRecyclerView actionRecyclerView = (SwipeRecyclerView) rootView.findViewById(id);

        if (actionRecyclerView != null) {
            id = R.id.conditionRecyclerView;
            SwipeRecyclerView conditionRecyclerView = (SwipeRecyclerView) rootView.findViewById(id);

            if (conditionRecyclerView != null) {
                id = R.id.gap;
                // No cast here, so this lookup can only fail by returning null.
                View gap = rootView.findViewById(id);

                if (gap != null) {
                    id = R.id.ivAddAction;
                    ImageView ivAddAction = (ImageView) rootView.findViewById(id);

                    if (ivAddAction != null) {
                        id = R.id.ivAddCond;
                        ImageView ivAddCond = (ImageView) rootView.findViewById(id);

                        if (ivAddCond != null) {
                            id = R.id.ivAddCond2;
                            ImageView ivAddCond2 = (ImageView) rootView.findViewById(id);

                            if (ivAddCond2 != null) {
                                id = R.id.ivAddCondition;
                                ImageView ivAddCondition = (ImageView) rootView.findViewById(id);

                                if (ivAddCondition != null) {
                                    id = R.id.ivCloseHelp;
                                    ImageView ivCloseHelp = (ImageView) rootView.findViewById(id);

                                    if (ivCloseHelp != null) {
                                        id = R.id.ivEffectTimeRight;
                                        ImageView ivEffectTimeRight = (ImageView) rootView.findViewById(id);

                                        if (ivEffectTimeRight != null) {
                                            id = R.id.ivEffectTimeRight2;
                                            ImageView ivEffectTimeRight2 = (ImageView) rootView.findViewById(id);

                                            if (ivEffectTimeRight2 != null) {
                                                id = R.id.ivNameRight;
                                                ImageView ivNameRight = (ImageView) rootView.findViewById(id);

                                                if (ivNameRight != null) {
                                                    id = R.id.ivTip;
                                                    ImageView ivTip = (ImageView) rootView.findViewById(id);

                                                    if (ivTip != null) {
                                                        id = R.id.llEditTop;
                                                        LinearLayout llEditTop = (LinearLayout) rootView.findViewById(id);

                                                        if (llEditTop != null) {
                                                            id = R.id.llName;
                                                            LinearLayout llName = (LinearLayout) rootView.findViewById(id);

                                                            if (llName != null) {
                                                                id = R.id.llTestAndSave;
                                                                LinearLayout llTestAndSave = (LinearLayout) rootView.findViewById(id);

                                                                if (llTestAndSave != null) {
                                                                    id = R.id.llValidTime;
                                                                    LinearLayout llValidTime = (LinearLayout) rootView.findViewById(id);

                                                                    if (llValidTime != null) {
                                                                        id = R.id.llValidTimeTop;
                                                                        LinearLayout llValidTimeTop = (LinearLayout) rootView.findViewById(id);

                                                                        if (llValidTimeTop != null) {
                                                                            id = R.id.rlAddAction;
                                                                            RelativeLayout rlAddAction = (RelativeLayout) rootView.findViewById(id);

                                                                            if (rlAddAction != null) {
                                                                                id = R.id.rlAddActionTitle;
                                                                                RelativeLayout rlAddActionTitle = (RelativeLayout) rootView.findViewById(id);

                                                                                if (rlAddActionTitle != null) {
                                                                                    id = R.id.rlBigAddCond;
                                                                                    RelativeLayout rlBigAddCond = (RelativeLayout) rootView.findViewById(id);

                                                                                    if (rlBigAddCond != null) {
                                                                                        id = R.id.rlHelp;
                                                                                        RelativeLayout rlHelp = (RelativeLayout) rootView.findViewById(id);

                                                                                        if (rlHelp != null) {
                                                                                            // toolbar sits between the RelativeLayouts and the
                                                                                            // TextViews in the lookup order; when it is missing,
                                                                                            // none of the TextViews are searched.
                                                                                            id = R.id.toolbar;
                                                                                            MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);

                                                                                            if (toolbar != null) {
                                                                                                id = R.id.tvActionTitle;
                                                                                                TextView tvActionTitle = (TextView) rootView.findViewById(id);

                                                                                                if (tvActionTitle != null) {
                                                                                                    id = R.id.tvAddAct;
                                                                                                    TextView tvAddAct = (TextView) rootView.findViewById(id);

                                                                                                    if (tvAddAct != null) {
                                                                                                        id = R.id.tvAddCon;
                                                                                                        TextView tvAddCon = (TextView) rootView.findViewById(id);

                                                                                                        if (tvAddCon != null) {
                                                                                                            id = R.id.tvConditionTitle;
                                                                                                            TextView tvConditionTitle = (TextView) rootView.findViewById(id);

                                                                                                            if (tvConditionTitle != null) {
                                                                                                                // A failure here names tv_delete in the message, not
                                                                                                                // tvDelete.
                                                                                                                id = R.id.tv_delete;
                                                                                                                TextView tvDelete = (TextView) rootView.findViewById(id);

                                                                                                                if (tvDelete != null) {
                                                                                                                    id = R.id.tvHelpTitle;
                                                                                                                    TextView tvHelpTitle = (TextView) rootView.findViewById(id);

                                                                                                                    if (tvHelpTitle != null) {
                                                                                                                        id = R.id.tvNameTop;
                                                                                                                        TextView tvNameTop = (TextView) rootView.findViewById(id);

                                                                                                                        if (tvNameTop != null) {
                                                                                                                            id = R.id.tvSave;
                                                                                                                            TextView tvSave = (TextView) rootView.findViewById(id);

                                                                                                                            if (tvSave != null) {
                                                                                                                                id = R.id.tvSelectedCon;
                                                                                                                                TextView tvSelectedCon = (TextView) rootView.findViewById(id);

                                                                                                                                if (tvSelectedCon != null) {
                                                                                                                                    id = R.id.tvTest;
                                                                                                                                    TextView tvTest = (TextView) rootView.findViewById(id);

                                                                                                                                    if (tvTest != null) {
                                                                                                                                        id = R.id.tvValidTime;
                                                                                                                                        TextView tvValidTime = (TextView) rootView.findViewById(id);

                                                                                                                                        if (tvValidTime != null) {
                                                                                                                                            id = R.id.tvValidTimeTop;
                                                                                                                                            TextView tvValidTimeTop = (TextView) rootView.findViewById(id);

                                                                                                                                            // The last check; reaching its body means all
                                                                                                                                            // children were found and are non-null, which is
                                                                                                                                            // what the constructor's @NonNull parameters
                                                                                                                                            // promise.
                                                                                                                                            if (tvValidTimeTop != null) {
                                                                                                                                                // rootView is cast to LinearLayout only now, after
                                                                                                                                                // every child was found, so a root of another class
                                                                                                                                                // with all children present throws
                                                                                                                                                // ClassCastException here rather than the
                                                                                                                                                // NullPointerException below.
                                                                                                                                                return new QuecAutomateEditAutomateBinding((LinearLayout) rootView, actionRecyclerView, conditionRecyclerView, gap, ivAddAction, ivAddCond, ivAddCond2, ivAddCondition, ivCloseHelp, ivEffectTimeRight, ivEffectTimeRight2, ivNameRight, ivTip, llEditTop, llName, llTestAndSave, llValidTime, llValidTimeTop, rlAddAction, rlAddActionTitle, rlBigAddCond, rlHelp, toolbar, tvActionTitle, tvAddAct, tvAddCon, tvConditionTitle, tvDelete, tvHelpTitle, tvNameTop, tvSave, tvSelectedCon, tvTest, tvValidTime, tvValidTimeTop);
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
            }
        }

        // Reached only by falling out of the nested ifs after a null lookup. For example, if every
        // view through tvNameTop is found but tvSave is absent, id was last set to R.id.tvSave,
        // its lookup returns null, and getResourceName gives a name of the form package:id/tvSave.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so callers of bind and inflate are not
        // forced to handle it; a layout missing any required view fails at bind time rather than
        // later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
