/*
 * Builds a list view inside a Robolectric activity, feeds it server pages parsed from JSON, and
 * checks what its adapter then holds: item counts, the load-more flag, the holder made for each
 * row type, and a recycled row bound twice. The calls mimic a load: onSuccess with a page, then
 * onFinished, with assertions read straight from the adapter.
 */
package com.jalvania.tbfw.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.adapter.ApplicantaAdapter;
import com.jalvania.tbfw.entity.ApplicantEntity;
import com.jalvania.tbfw.entity.list.BiddingCoopEntity;
import com.jalvania.tbfw.holder.ApplicantHolder;
import com.jalvania.tbfw.holder.BiddingCoopHolder;
import com.jalvania.tbfw.holder.notData.NoMsgHolder;
import com.jalvania.tbfw.manager.http.XPage;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.utils.XJsonUtil;
import com.jalvania.tbfw.view.recyclerView.XNoDataTipsHolder;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The paged lists under every list screen: a page from the server, the next one, the empty list. */
@RunWith(RobolectricTestRunner.class)
public class XRecyclerEntityViewTest {
    /**
     * JUnit 4 makes a new test-class instance for each test method, so each test gets its own
     * activity, view and adapter, and holder bindings never carry over between tests.
     */
    private final XRecyclerEntityView list = new XRecyclerEntityView(Robolectric.buildActivity(android.app.Activity.class).setup().get());
    /**
     * Fetched once; the assertions read this adapter after calling the view's onSuccess, so they
     * rely on the view filling this same adapter object.
     */
    private final XRecyclerViewAdapter adapter = list.getXRecyclerViewAdapter();

    /**
     * Parses a whole response, code plus a page with page, totalPages, total and data, and returns
     * only the page; the anonymous TypeReference subclass keeps the nested generic types past
     * erasure so Jackson builds BiddingCoopEntity items.
     */
    private static XPage<BiddingCoopEntity> page(String json) throws Exception {
        XResult<XPage<BiddingCoopEntity>> result = XJsonUtil.getObjectMapper().readValue(json,
                new TypeReference<XResult<XPage<BiddingCoopEntity>>>() {
                });
        return result.data;
    }

    @Test
    public void pagesFollowOneAnotherUntilTheLastOne() throws Exception {
        // Bound before any data arrives, so rows of this entity class get this holder, as the
        // check at the end of the test shows.
        adapter.bindHolder(BiddingCoopEntity.class, BiddingCoopHolder.class);
        list.onSuccess(0, "", page("{\"code\":0,\"data\":{\"page\":1,\"totalPages\":2,\"total\":3,"
                + "\"data\":[{\"uuid\":\"a\",\"title\":\"一\"},{\"uuid\":\"b\",\"title\":\"二\"}]}}"));
        list.onFinished();
        assertEquals(2, adapter.getItemCount());
        // Page 1 of totalPages 2, so the view is expected to offer more.
        assertTrue(adapter.isLoadMore());

        // Page 2 is expected to append: 2 rows plus 1 gives 3, with "c" at index 2.
        list.onSuccess(0, "", page("{\"code\":0,\"data\":{\"page\":2,\"totalPages\":2,\"total\":3,"
                + "\"data\":[{\"uuid\":\"c\",\"title\":\"三\"}]}}"));
        list.onFinished();
        assertEquals(3, adapter.getItemCount());
        assertEquals("c", ((BiddingCoopEntity) adapter.getData().get(2)).getUuid());
        // Page 2 of 2 is the last, so load-more must be off.
        assertFalse(adapter.isLoadMore());
        assertTrue(adapter.onCreateViewHolder(new FrameLayout(list.getContext()), adapter.getItemViewType(2)) instanceof BiddingCoopHolder);

        // A page numbered 1 again must replace the list, not append: the count drops from 3 to 1,
        // checked here without calling onFinished.
        list.onSuccess(0, "", page("{\"code\":0,\"data\":{\"page\":1,\"totalPages\":1,\"total\":1,"
                + "\"data\":[{\"uuid\":\"d\",\"title\":\"四\"}]}}"));
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void anEmptyListShowsItsTipOnlyOnceLoadedAndUnderTheHeader() throws Exception {
        adapter.bindHolder(XNoDataTipsHolder.class, NoMsgHolder.class);
        adapter.setShowNOData(true);
        adapter.setHeader(java.util.Collections.singletonList(new BiddingCoopEntity()));
        adapter.bindHolder(BiddingCoopEntity.class, BiddingCoopHolder.class);
        // Before any page loads only the header row counts; the no-data tip must not show yet.
        assertEquals(1, adapter.getItemCount());

        list.onSuccess(0, "", page("{\"code\":0,\"data\":{\"page\":1,\"totalPages\":1,\"total\":0,\"data\":[]}}"));
        // An empty page gives the header plus one tip row: 1 + 1 = 2.
        assertEquals(2, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(list.getContext());
        // The header keeps position 0 and the tip sits under it at position 1.
        assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)) instanceof BiddingCoopHolder);
        assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(1)) instanceof NoMsgHolder);
    }

    /** a recycled applicant's row: the rating button of an applicant not yet rated, after one rated */
    @Test
    public void anApplicantNotYetRatedIsOfferedTheRatingInARowThatShowedARatedOne() throws Exception {
        // Used on its own, not through the list view, which only supplies a Context here.
        ApplicantaAdapter applicants = new ApplicantaAdapter();
        applicants.bindHolder(ApplicantEntity.class, ApplicantHolder.class);
        ApplicantEntity rated = XJsonUtil.getObjectMapper().readValue("{\"status\":\"3\",\"is_review\":\"1\"}", ApplicantEntity.class);
        applicants.setData(new ArrayList<>(List.of(rated)));
        // One holder created and bound twice, the way a RecyclerView reuses a row for another
        // item.
        ApplicantHolder row = (ApplicantHolder) applicants.onCreateViewHolder(new FrameLayout(list.getContext()), applicants.getItemViewType(0));
        TextView rating = (TextView) row.itemView.findViewById(R.id.tv_pingjia);
        row.onBindViewHolder(rated);
        assertEquals("已评价", rating.getText().toString());
        // The second bind must reset the label, so the holder has to set the text for unrated
        // applicants too, not only for rated ones.
        row.onBindViewHolder(XJsonUtil.getObjectMapper().readValue("{\"status\":\"3\",\"is_review\":\"0\"}", ApplicantEntity.class));
        assertEquals("评价", rating.getText().toString());
    }
}
