/*
 * Shows the consent step of the contract check: the user must tick the terms and personal-data
 * checkboxes before the fragment asks the backend for the contracts detected in a wizard session.
 * newInstance stores the wizard session key and transaction as arguments, and onCreate reads them.
 * They are sent through RestDataSource together with the state of a third, service-data checkbox.
 * Taps on links in the consent texts, and the resulting contract list, go to the host activity,
 * which must implement OnBankAcceptFragmentInteractionListener.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseFragment
import de.synomex.kuendigungsmaschine.app.features.shared.dialogs.InformationDialog
import de.synomex.kuendigungsmaschine.app.features.shared.utils.ClickSpan
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontButton
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontTextView
import de.synomex.kuendigungsmaschine.common.hideKeyboard
import de.synomex.kuendigungsmaschine.data.models.ContractCheckContract
import de.synomex.kuendigungsmaschine.data.models.DetectedContracts
import de.synomex.kuendigungsmaschine.data.oldRepository.RestDataSource
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.DetectedContractsHandler

class BankAcceptFragment : BaseFragment() {
    private var listener: OnBankAcceptFragmentInteractionListener? = null
    private var buttonText: String? = null
    /**
     * Holds an empty string until onCreate reads the arguments; the request sends whatever value
     * is held here.
     */
    private var wizardSessionKey = ""
    private var transaction = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! on the two keys throws if a bundle lacks them, but newInstance always sets all
        // three. With no bundle at all, the fields keep their defaults.
        arguments?.let {
            buttonText = it.getString(ARG_BUTTON_TEXT)
            wizardSessionKey = it.getString(ARG_WIZARD_SESSION_KEY)!!
            transaction = it.getString(ARG_TRANSACTION)!!
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bank_accept, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup must run after onCreateView has returned a view, because every lookup in it goes
        // through requireView.
        setup()
    }

    fun setup() {
        this.requireView().findViewById<CustomFontButton>(R.id.abo_bank_accept_submit).text = this.buttonText
        this.requireView().findViewById<CustomFontButton>(R.id.abo_bank_accept_submit).setOnClickListener(
                StartAccountSyncingOnClickListener()
        )

        // clickify is applied twice to the same text view, so the word AGB and the data-protection
        // string each become links. Each link hides the keyboard, then notifies the listener if
        // one is attached.
        this.requireView().findViewById<CustomFontTextView>(R.id.aabo_bank_accept_therms_textView).clickify("AGB",
                object :
                        ClickSpan.OnClickListener {
                    override fun onClick() {
                        this@BankAcceptFragment.hideKeyboard()
                        listener?.onShowTerms()
                    }
                })

        this.requireView().findViewById<CustomFontTextView>(R.id.aabo_bank_accept_therms_textView).clickify(getString(R.string.dataprotection2),
                object : ClickSpan.OnClickListener {
                    override fun onClick() {
                        this@BankAcceptFragment.hideKeyboard()
                        listener?.onShowDataProtection()
                    }
                })


        this.requireView().findViewById<CustomFontTextView>(R.id.abo_bank_accept_personenbezogene_daten_textview).clickify(
                "meine besonderen personenbezogenen Daten", object : ClickSpan.OnClickListener {
            override fun onClick() {
                this@BankAcceptFragment.hideKeyboard()
                listener?.onShowPersonalDataInformation()
            }
        })

    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Throws when the host does not implement the callback interface; context!! also throws on
        // a null context.
        if (context is OnBankAcceptFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context!!.toString() + " must implement OnBankLoginFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Once the listener is cleared, callbacks that arrive after detach, including a late
        // network response, are dropped.
        listener = null
    }

    /**
     * Implemented by the host activity. The three onShow methods are triggered by links in the
     * consent texts; contractsDetected is triggered by a non-null response list.
     */
    interface OnBankAcceptFragmentInteractionListener {
        fun onShowTerms()
        fun onShowDataProtection()
        fun onShowPersonalDataInformation()
        fun contractsDetected(contractCheckContracts: List<ContractCheckContract>)
    }

    private inner class StartAccountSyncingOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Both the terms and the personal-data checkboxes must be ticked. If either is
            // unchecked, a dialog asks for acceptance and no request is made. The service-data
            // checkbox only sets txCheck.
            if (!this@BankAcceptFragment.requireView().findViewById<CheckBox>(R.id.abo_bank_accept_therms).isChecked
                    || !this@BankAcceptFragment.requireView().findViewById<CheckBox>(R.id.abo_bank_accept_personenbezogene_daten).isChecked) {
                val dialog = InformationDialog.newInstance(
                        "Etwas vergessen?",
                        "Bitte akzeptiere die Vertragscheck-Datenschutzbestimmungen, um fortzufahren.", null
                )
                // activity!! throws if the fragment is already detached when the click arrives.
                dialog.show(this@BankAcceptFragment.activity!!.supportFragmentManager, "InformationDialog")
            } else {
                requestDetectedContracts(wizardSessionKey, transaction,
                        this@BankAcceptFragment.requireView().findViewById<CheckBox>(R.id.abo_bank_accept_service_daten).isChecked)
            }
        }
    }

    /**
     * Shows loading until the response arrives; on failure the list is null and the listener
     * receives nothing.
     */
    private fun requestDetectedContracts(wizardSessionKey: String, transaction: String, txCheck: Boolean) {
        toggleLoading(true)
        val contracts = DetectedContracts()
        contracts.wizardSessionKey = wizardSessionKey
        contracts.transaction = transaction
        contracts.txCheck = txCheck
        RestDataSource().getDetectedContracts(contracts, object : DetectedContractsHandler {
            override fun detectedContractsRecieved(contracts: List<ContractCheckContract>?, success: Boolean) {
                Log.d("DetectedContractsReciev", "contracts: $contracts - size: ${contracts?.size}")
                // Loading is hidden before the null check, so a response without contracts still
                // ends the loading state. Only a non-null list reaches the listener, whatever the
                // success flag says.
                toggleLoading(false)
                contracts?.let { listener?.contractsDetected(it) }

            }
        })
    }

    companion object {
        private const val ARG_BUTTON_TEXT = "ARG_BUTTON_TEXT"
        private const val ARG_WIZARD_SESSION_KEY = "WIZARD_SESSION_KEY"
        private const val ARG_TRANSACTION = "TRANSACTION"

        /**
         * Packs the three values into the argument bundle that onCreate unpacks. Creating the
         * fragment this way, rather than through the constructor, keeps the values across
         * recreation of the fragment.
         */
        fun newInstance(buttonText: String, wizardSessionKey: String, transaction: String): BankAcceptFragment {
            val fragment = BankAcceptFragment()
            val args = Bundle()
            args.putString(ARG_BUTTON_TEXT, buttonText)
            args.putString(ARG_WIZARD_SESSION_KEY, wizardSessionKey)
            args.putString(ARG_TRANSACTION, transaction)
            fragment.arguments = args
            return fragment
        }

        const val TAG = "BankAcceptFragment"
    }

}
