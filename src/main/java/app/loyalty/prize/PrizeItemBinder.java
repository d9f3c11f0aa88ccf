/*
 * Styles the custom views of loyalty prize tabs and feeds the owner's item list. bindView draws a
 * tab in its plain look: green title and icon, vertical padding only, no background.
 * updateSelection records the chosen position on the owner and draws that tab in white with
 * horizontal padding and a rounded primary-colour background. It then loads the owner's adapter,
 * with the items of all prizes for the first tab or the tagged prize's items for any other tab.
 * recycleView does nothing.
 */
package app.loyalty.prize;

import helpers.BackgroundFactory;
import helpers.DimensionUnit;

import tabs.TabItem;
import tabs.ViewBinder;

import android.graphics.Color;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.collections.CollectionsKt;

import com.elmerio.R;
import com.elmerio.models.LanguageWords;
import com.elmerio.models.LoyaltyProgram;
import com.elmerio.views.widgets.ElmerioTextWithIconView;

import java.util.ArrayList;
import java.util.Iterator;

import loyalty.PrizeListAdapter;

import dimensions.DimensionUtils;

public final class PrizeItemBinder implements ViewBinder {
    /**
     * Supplies languageWords, itemsAdapter and allPrize, and receives selectedPosition from
     * updateSelection.
     */
    public final LoyaltyPrizeHolder owner;
    /**
     * Read only when the first tab is selected; if it is null, that tab is styled but the adapter
     * keeps its previous items.
     */
    public final ArrayList<LoyaltyProgram.Prize> prizes;

    public PrizeItemBinder(LoyaltyPrizeHolder owner, ArrayList<LoyaltyProgram.Prize> prizes) {
        this.owner = owner;
        this.prizes = prizes;
    }

    @Override // tabs.ViewBinder
    public void bindView(TabItem item) {
        ElmerioTextWithIconView elmerioTextWithIconView;
        View itemView = item.customView;
        // A tab with no custom view, or without the R.id.item child, is left completely untouched,
        // including its background.
        if (itemView == null || (elmerioTextWithIconView = itemView.findViewById(R.id.item)) == null) {
            return;
        }
        // 6dp in pixels, the same vertical padding the selected look uses, so selecting a tab
        // changes only its horizontal padding (0 here, 18dp there).
        int verticalPadding = DimensionUtils.dpToPx(6.0f);
        Object tag = item.tag;
        // If the tag is not a Prize, for example null, the icon and its colour keep whatever they
        // had, and only the title colour and padding change.
        LoyaltyProgram.Prize prize = tag instanceof LoyaltyProgram.Prize ? (LoyaltyProgram.Prize) tag : null;
        if (prize != null) {
            elmerioTextWithIconView.setIcon$app_automation_appRelease(LoyaltyPrizeHolder.getPrizeIcon(prize));
            elmerioTextWithIconView.setIconColor$app_automation_appRelease(DimensionUtils.getColorCompat(elmerioTextWithIconView, R.color.color_tab_light_green));
        }
        elmerioTextWithIconView.setTitleColor$app_automation_appRelease(DimensionUtils.getColorCompat(elmerioTextWithIconView, R.color.color_tab_light_green));
        elmerioTextWithIconView.setPadding(0, verticalPadding, 0, verticalPadding);
        View view = item.customView;
        ConstraintLayout constraintLayout = view != null ? view.findViewById(R.id.item_background) : null;
        if (constraintLayout == null) {
            return;
        }
        // Clears any background, such as the rounded one updateSelection puts behind the selected
        // tab.
        constraintLayout.setBackground(null);
    }

    @Override // tabs.ViewBinder
    public void recycleView(TabItem item) {
    }

    @Override // tabs.ViewBinder
    public void updateSelection(TabItem item) {
        ElmerioTextWithIconView elmerioTextWithIconView;
        // A null item resets the owner's selection to position 0 and then returns at the view
        // check below.
        this.owner.selectedPosition = item != null ? item.position : 0;
        View view = item != null ? item.customView : null;
        if (view == null || (elmerioTextWithIconView = view.findViewById(R.id.item)) == null) {
            return;
        }
        int verticalPadding = DimensionUtils.dpToPx(6.0f);
        int horizontalPadding = DimensionUtils.dpToPx(18.0f);
        elmerioTextWithIconView.setTitleColor$app_automation_appRelease(Color.WHITE);
        elmerioTextWithIconView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        View view2 = item != null ? item.customView : null;
        ConstraintLayout constraintLayout = view2 != null ? view2.findViewById(R.id.item_background) : null;
        if (constraintLayout != null) {
            // Rounded drawable with a 50dp radius in pixels, filled with the primary colour.
            constraintLayout.setBackground(BackgroundFactory.createRoundedDrawable(DimensionUtils.toPx(50.0f, DimensionUnit.DP), DimensionUtils.primaryColor()));
        }
        LanguageWords languageWords = owner.languageWords;
        PrizeListAdapter itemsAdapter = owner.itemsAdapter;
        // the first tab lists the items of every prize together
        if (item != null && item.position == 0) {
            // The first tab takes its icon from the owner's allPrize rather than from its tag.
            elmerioTextWithIconView.setIcon$app_automation_appRelease(LoyaltyPrizeHolder.getPrizeIcon(owner.allPrize));
            elmerioTextWithIconView.setIconColor$app_automation_appRelease(Color.WHITE);
            if (prizes != null) {
                ArrayList destination = new ArrayList();
                Iterator it = prizes.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object obj = it.next();
                    // First pass keeps only prizes whose item list is not null.
                    if (((LoyaltyProgram.Prize) obj).getItems() != null) {
                        destination.add(obj);
                    }
                }
                ArrayList<LoyaltyProgram.PrizeItem> allItems = new ArrayList<>();
                Iterator it2 = destination.iterator();
                while (it2.hasNext()) {
                    ArrayList<LoyaltyProgram.PrizeItem> items = ((LoyaltyProgram.Prize) it2.next()).getItems();
                    if (items == null) {
                        // Fallback of a one-element list holding a default PrizeItem, used when a
                        // prize's items are null.
                        LoyaltyProgram.PrizeItem[] elements = new LoyaltyProgram.PrizeItem[1];
                        for (int i = 0; i < 1; i++) {
                            elements[i] = new LoyaltyProgram.PrizeItem();
                        }
                        items = CollectionsKt.arrayListOf(elements);
                    }
                    // Appends in prize order; for example, prizes with 2 items, null items and 3
                    // items give a combined list of 5, the first prize's items before the third's.
                    CollectionsKt.addAll(allItems, items);
                }
                // The adapter gets its own copy of the combined list, not allItems itself.
                itemsAdapter.setItems(new ArrayList<>(allItems), languageWords);
                return;
            }
            return;
        }
        Object tag = item != null ? item.tag : null;
        LoyaltyProgram.Prize prize = tag instanceof LoyaltyProgram.Prize ? (LoyaltyProgram.Prize) tag : null;
        // For a tab whose tag is not a Prize, only the white title and the padding are applied,
        // and the adapter keeps its items.
        if (prize != null) {
            elmerioTextWithIconView.setIcon$app_automation_appRelease(LoyaltyPrizeHolder.getPrizeIcon(prize));
            elmerioTextWithIconView.setIconColor$app_automation_appRelease(Color.WHITE);
            ArrayList<LoyaltyProgram.PrizeItem> prizeItems = prize.getItems();
            if (prizeItems == null) {
                // A prize with null items clears the adapter instead of leaving the previous tab's
                // items shown.
                prizeItems = new ArrayList<>();
            }
            itemsAdapter.setItems(prizeItems, languageWords);
        }
    }
}
