/*
 * Shows one contract's details. The host passes a contract id through the arguments, and once the
 * view exists the fragment asks the injected presenter for that contract. The answer arrives in
 * contractDetailsRecieved, which fills the title, the header, two body columns and a list of
 * action rows. Taps on rows or on linked text all go to onContractDetailActionSelected, which
 * turns an action name into an intent, another screen, a dialog or a presenter call. The last
 * received contract is kept so later taps act on it, and a saved edit comes back through
 * onActivityResult, which notifies the host and reloads.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList.contractDetails

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.databind.ObjectMapper
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.application.ContractCancellationHandler
import de.synomex.kuendigungsmaschine.app.features.contract.editContract.EditContractActivity
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity
import de.synomex.kuendigungsmaschine.app.features.overview.OverviewActivity
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseFragment
import de.synomex.kuendigungsmaschine.app.features.shared.dialogs.InformationDialog
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontTextView
import de.synomex.kuendigungsmaschine.data.models.Action
import de.synomex.kuendigungsmaschine.data.models.ActionItem
import de.synomex.kuendigungsmaschine.data.models.ActionList
import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.models.ModalField
import de.synomex.kuendigungsmaschine.data.models.Provider
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.ContractSavingHandler

import java.util.regex.Pattern

import javax.inject.Inject

class ContractDetailFragment : BaseFragment(), ContractDetailsFragmentPresenterContract.View {

    @Inject
    lateinit var presenter: ContractDetailsFragmentPresenterContract.Presenter
    /**
     * Shared holder that switchToLetterActivity fills with provider and contract before it starts
     * LetterActivity.
     */
    @Inject
    lateinit var contractCancellationHandler: ContractCancellationHandler

    /**
     * Stays 0 when no arguments were supplied; it is read once in onCreate and reused by every
     * details request.
     */
    private var mContractId: Int = 0
    /**
     * Null until the first details arrive; click handlers check it, so taps before loading do
     * nothing.
     */
    private var mContract: Contract? = null
    private var mFastItemAdapter: FastItemAdapter<ActionItem>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contract_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setupActionRecyclerView()
        // Runs after setupActionRecyclerView so the adapter already exists when the answer's
        // action list is applied.
        presenter.getContractDetails(mContractId)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        // Drops items added by the host or by other fragments, so this screen shows an empty
        // options menu.
        menu?.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mContractId = it.getInt(ARG_CONTRACT_ID)
        }
    }

    private fun setupActionRecyclerView() {
        mFastItemAdapter = FastItemAdapter()
        mFastItemAdapter!!.withOnClickListener(object : FastAdapter.OnClickListener<ActionItem> {
            override fun onClick(view: View?, adapter: IAdapter<ActionItem>, item: ActionItem, position: Int): Boolean {
                mContract?.let { onContractDetailActionSelected(it, item.action) }
                // Reports the click as not consumed, so FastAdapter goes on with its own click
                // handling after the action runs.
                return false
            }
        })
        requireView().findViewById<RecyclerView>(R.id.abo_contract_detail_action_list).layoutManager = LinearLayoutManager(context)
        // Without an item animator, set() swaps the rows without change animations.
        requireView().findViewById<RecyclerView>(R.id.abo_contract_detail_action_list).setItemAnimator(null)
        requireView().findViewById<RecyclerView>(R.id.abo_contract_detail_action_list).adapter = mFastItemAdapter
    }

    fun reload() {
        // Skips the request when the fragment is not attached, since the result handler calls
        // requireView, which throws without a view.
        if (!isAdded)
            return
        presenter.getContractDetails(mContractId)
    }

    override fun contractDetailsRecieved(contract: Contract) {
        mContract = contract

        val appData = contract.appData
        val actionList = appData?.actions
        val modal = appData?.modal
        val title = modal?.title
        val header = modal?.header
        val bodyLeft = modal?.bodyLeft
        val bodyRight = modal?.bodyRight

        // The title is null when appData or modal is missing, which clears the text.
        requireView().findViewById<CustomFontTextView>(R.id.abo_contract_detail_title).text = title

        if (header != null) {
            setActionsOnTextView(requireView().findViewById<CustomFontTextView>(R.id.abo_contract_detail_header), header)
        }

        // Both halves must be present for either to change; if one is absent, the body views and
        // the separator keep their layout defaults.
        if (bodyLeft != null && bodyRight != null) {
            val leftBodyHasContent = !TextUtils.isEmpty(bodyLeft.content)
            val rightBodyHasContent = !TextUtils.isEmpty(bodyRight.content)

            if (leftBodyHasContent) {
                requireView().findViewById<CustomFontTextView>(R.id.abo_contract_detail_body_left).text = Html.fromHtml(bodyLeft.content)
                setActionsOnTextView(requireView().findViewById<CustomFontTextView>(R.id.abo_contract_detail_body_left), bodyLeft)
            } else {
                requireView().findViewById<CustomFontTextView>(R.id.abo_contract_detail_body_left).visibility = View.GONE
            }

            if (rightBodyHasContent) {
                requireView().findViewById<CustomFontTextView>(R.id.abo_contract_detail_body_right).text = Html.fromHtml(bodyRight.content)
                setActionsOnTextView(requireView().findViewById<CustomFontTextView>(R.id.abo_contract_detail_body_right), bodyRight)
            } else {
                requireView().findViewById<CustomFontTextView>(R.id.abo_contract_detail_body_right).visibility = View.GONE
            }

            // The separator stays visible only when both columns have text; for example, left
            // filled and right empty hides it.
            if (!leftBodyHasContent || !rightBodyHasContent) {
                requireView().findViewById<View>(R.id.abo_contract_detail_separator).visibility = View.GONE
            }
        }

        // The same title also becomes the activity title, with a fixed suffix appended.
        activity?.title = title + " Vertrag"

        setupActionList(actionList)
    }

    private fun setActionsOnTextView(textView: CustomFontTextView, modalField: ModalField) {
        val content = modalField.content
        val replaced = replaceActionLink(content)
        textView.text = Html.fromHtml(replaced.string)
        val actions = replaced.actions
        // Any anchor in the content makes the whole view clickable, provided the first link text
        // is not empty and the field has an action; the link's own href is not used.
        if (actions.size > 0) {
            if (!TextUtils.isEmpty(actions[0]) && modalField.action != null) {
                textView.setOnClickListener { mContract?.let { onContractDetailActionSelected(it, modalField.action) } }
            }
        } else if (modalField.action != null && !TextUtils.isEmpty(modalField.action.action) && !TextUtils.isEmpty(modalField.action.action)) {
            textView.setOnClickListener { onContractDetailActionSelected(mContract!!, modalField.action) }
        }
    }

    // Replaces each anchor tag by its link text and collects those link texts.
    private fun replaceActionLink(string: String): Replaced {
        var string = string
        val replacedActions = ArrayList<String>(3)

        // Non-greedy groups take each anchor and its text separately; because '.' does not match
        // line breaks, an anchor split across lines is not matched.
        val matcher = Pattern.compile("<a.*?>(.*?)</a>").matcher(string)

        // find() keeps scanning the original input while string is rewritten. For example, 'Tap <a
        // href="x">here</a>.' becomes 'Tap here.' with actions ["here"]; an identical anchor is
        // replaced everywhere on its first match but collected once per match.
        while (matcher.find()) {
            replacedActions.add(matcher.group(1))
            string = string.replace(matcher.group(), matcher.group(1), false)
        }

        return Replaced(string, replacedActions)
    }

    private fun setupActionList(actionList: ActionList?) {
        // A null or empty list leaves the adapter's earlier rows in place.
        if (actionList != null && actionList.size > 0) {
            val actionItems = ArrayList<ActionItem>()

            for (i in 0 until actionList.size) {
                actionItems.add(ActionItem(actionList.get(i)))
            }

            mFastItemAdapter?.set(actionItems)
        }
    }

    fun onContractDetailActionSelected(contract: Contract, action: Action) {
        // Each handled name returns early; any other name falls through to a toast showing the
        // action's label.
        when (action.action) {
            "open_safari" -> {
                val intent = Intent(Intent.ACTION_VIEW)
                val parameters = action.parameters
                // Unlike "webview", which reads parameters.url, this reads the target from the
                // action's parameters.
                intent.data = Uri.parse(parameters.getTarget())
                startActivity(intent)
                return
            }

            "call" -> {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call;
                // for example, target 12345 gives tel:12345.
                val callIntent = Intent(Intent.ACTION_DIAL)
                val telephoneNumber = String.format("tel:%s", action.target)
                callIntent.data = Uri.parse(telephoneNumber)
                startActivity(callIntent)
                return
            }

            "delivery_status" -> {
                // The identifier is null when the contract has no deliverable.
                OverviewActivity.start(context, contract.deliverable?.getIdentifier())
                return
            }

            "edit" -> {
                // The whole contract goes to the edit screen as a Jackson JSON string, and the
                // request code lets onActivityResult match the reply.
                val contractJson = ObjectMapper().writeValueAsString(contract)
                val intentEditContract = Intent(context, EditContractActivity::class.java)
                intentEditContract.putExtra("ARG_JSON_CONTRACT", contractJson)
                intentEditContract.putExtra("ARG_TAB", 0)
                startActivityForResult(intentEditContract, CODE_EDIT_CONTRACT)
                return
            }

            "cancel" -> {
                presenter.cancelContract(contract)
                return
            }

            "webview" -> {
                val intent = Intent(Intent.ACTION_VIEW)
                val parameters = action.parameters
                intent.data = Uri.parse(parameters.url)
                startActivity(intent)
                return
            }

            "popup" -> {
                val parameters = action.parameters
                val content = parameters.content
                // Shows the parameter content in an information dialog with an empty title; its
                // dismiss listener does nothing.
                val dialog = InformationDialog.newInstance("", content)
                dialog.setOnDismissListener(object : InformationDialog.OnDismissListener {
                    override fun onDismiss() {
                    }
                })
                dialog.show(fragmentManager, "InformationDialog")
                return
            }
        }

        Toast.makeText(activity, action.label, Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CODE_EDIT_CONTRACT) {
            // A cancelled or failed edit leaves the screen unchanged.
            if (resultCode != Activity.RESULT_OK) {
                return
            }
            (activity as ContractSavingHandler).contractSaved()
            presenter.getContractDetails(mContractId)
        }
    }

    override fun switchToLetterActivity(provider: Provider, contract: Contract) {
        // Provider and contract travel through the injected handler rather than the intent; the
        // boolean extra tells LetterActivity to load its data from that contract.
        contractCancellationHandler.provider = provider
        contractCancellationHandler.contract = contract

        val intent = Intent(context, LetterActivity::class.java)

        val bundle = Bundle()
        bundle.putBoolean(LetterActivity.BUNDLE_KEY_LOAD_DATA_FROM_CONTRACT_TO_CANCEL,
                true)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    companion object {

        const val TAG = "ContractDetailFragment"

        private const val ARG_CONTRACT_ID = "contractId"

        /**
         * Request code of the edit screen, matched in onActivityResult.
         */
        private const val CODE_EDIT_CONTRACT = 5784

        @JvmStatic
        fun newInstance(contractId: Int): ContractDetailFragment {
            val fragment = ContractDetailFragment()
            val args = Bundle()
            args.putInt(ARG_CONTRACT_ID, contractId)
            fragment.arguments = args
            return fragment
        }
    }
}
