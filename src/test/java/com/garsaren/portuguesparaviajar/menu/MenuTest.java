package com.garsaren.portuguesparaviajar.menu;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void startShowsHomeListOfCategoriesAndRateRow() {
        SecondMainActivity menu = Screens.startMenu();
        RecyclerView list = menu.findViewById(R.id.recycleView_menu);
        assertEquals(26, list.getAdapter().getItemCount());
    }
}
