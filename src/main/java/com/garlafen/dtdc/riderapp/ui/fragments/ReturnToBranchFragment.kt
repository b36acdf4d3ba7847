/*
 * Shows the consignments to return to the branch. Once the view exists, the fragment registers on
 * the default EventBus, shows a loader and starts a network call tagged GET_RTB_CONSIGNMENTS_TAG.
 * The matching success or error event later clears the loader and then either fills the list or
 * sets the count to zero. Views are bound with ButterKnife in onCreateView, then unbound and the
 * bus unregistered in onDestroyView. Both the toolbar back control and the Done button leave
 * through onBackPressed.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.adapters.RtbListAdapter
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.ReferenceNumbers
import com.garlafen.dtdc.riderapp.models.RtbConsignmentCallResponse
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * This is the [RiderFragment] class for the RTB [RtbListAdapter]
 */
class ReturnToBranchFragment : RiderFragment() {

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    lateinit var rtbToolbar: Toolbar
    @BindView(R.id.rtb_tv_consignment_count)
    lateinit var rtbTvConsignmentCount: TextView
    @BindView(R.id.rtb_consignments_list)
    lateinit var rtbRecyclerView: RecyclerView
    @BindView(R.id.rtb_done)
    lateinit var rtbDone: Button

    /**
     * Set in onCreateView so that onDestroyView can release the bound views.
     */
    private lateinit var unbinder: Unbinder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_return_to_branch, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so this check guards repeated
        // onViewCreated calls.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        initializeToolbar()
        // Registration comes first so that a result event posted by this call can reach
        // onRetrofitSuccess or onRetrofitError.
        fetchData()
        rtbDone.setOnClickListener { onBackPressed() }
    }

    private fun initializeToolbar() {
        rtbToolbar.findViewById<TextView>(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label).text = getString(R.string.rtb_toolbar_title)
        rtbToolbar.findViewById<LinearLayout>(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back).let {
            it.setOnClickListener { onBackPressed() }
        }
    }

    private fun fetchData() {
        RiderUtils.showLoader(context)
        // This tag must match the string both subscribers test, or the result is ignored and the
        // loader stays up.
        RetrofitNetworkCalls.makeRetrofitCall(context, RiderApplication.riderService.getRtbConsignments(HeaderGenerator.createHeaderMap(context)),
                "GET_RTB_CONSIGNMENTS_TAG", null, null)
    }

    @Subscribe
    fun onRetrofitSuccess(retrofitSuccessEvent: RetrofitSuccessEvent) {
        // Events for this tag are handled while the fragment's view exists, so a response that
        // lands while paused still clears the loader and fills the list.
        if (view != null) {
            val tag = retrofitSuccessEvent.tag
            // Any event whose tag differs, ignoring case, returns here without touching the
            // loader.
            if (!tag.equals("GET_RTB_CONSIGNMENTS_TAG", true)) return
            when (tag) {
                "GET_RTB_CONSIGNMENTS_TAG" -> {
                    RiderUtils.removeLoader(context)
                    val dataList = (retrofitSuccessEvent.response.body() as RtbConsignmentCallResponse).data
                    // The count is the size of the response list, so an empty data list shows 0
                    // and an empty adapter.
                    rtbTvConsignmentCount.text = "${dataList.size}"
                    setupRecyclerView(dataList.toMutableList())
                }
            }
        }
    }

    @Subscribe
    fun onRetrofitError(retrofitErrorEvent: RetrofitErrorEvent) {
        if (view != null) {
            val tag = retrofitErrorEvent.tag
            if (!tag.equals("GET_RTB_CONSIGNMENTS_TAG", true)) return
            when (tag) {
                "GET_RTB_CONSIGNMENTS_TAG" -> {
                    RiderUtils.removeLoader(context)
                    // On failure the count is forced to 0, any list already shown is left in
                    // place, and the error reason appears as a toast.
                    rtbTvConsignmentCount.text = "0"
                    showToast(retrofitErrorEvent.apiError.reason)
                }
            }
        }
    }

    private fun setupRecyclerView(list: MutableList<ReferenceNumbers>) {
        // A new adapter and layout manager are set on each success, replacing any earlier list.
        val adapter = RtbListAdapter(list)
        rtbRecyclerView.layoutManager = LinearLayoutManager(context)
        rtbRecyclerView.adapter = adapter
    }

    override fun onBackPressed(): String {
        removeSelf(lifecycleActivity as RiderActivity, this)
        (context as MainLandingActivity).toggleFragmentContainerOff()
        // Returns this screen's tag instead of the base class's empty string.
        return "RTB_FRAGMENT_TAG"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the bound fields must not be touched, and the view-null checks in both
        // subscribers ignore events until unregister runs.
        unbinder.unbind()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

}
