/*
 * A fragment that shows and edits a contract's cost: the amount and currency in a currency field,
 * and the payment interval in a radio group. When its view is created, it asks the host for a Fee,
 * prefills both inputs from it, and then attaches listeners. Those listeners report each edit back
 * to the host through onChange. The editable flag comes from the arguments given to newInstance.
 * It is read in onCreate and then enables or disables the inputs. The host reads the current
 * values back through amount, currency and frequency.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.shared.costs

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseFragment
import de.synomex.kuendigungsmaschine.app.interfaces.OnChangeListener
import de.synomex.kuendigungsmaschine.app.views.CurrencyEditText
import de.synomex.kuendigungsmaschine.common.getViews
import de.synomex.kuendigungsmaschine.data.models.Fee

import java.util.Currency

class CostsFragment : BaseFragment() {

    private var isEditable: Boolean = false
    private var mFee: Fee? = null

    private var mListener: OnCostsFragmentInteractionListener? = null

    /**
     * Returns NOT_CHANGED (-1.0) instead of a real amount only when the layout has no amount
     * field. requireView still throws if the view does not exist yet.
     */
    val amount: Double
        get() = if (requireView().findViewById<CurrencyEditText>(R.id.abo_create_contract_costs_amount) != null) {
            val costAmount = requireView().findViewById<CurrencyEditText>(R.id.abo_create_contract_costs_amount)
            costAmount.amount
        } else {
            NOT_CHANGED
        }

    /**
     * Has no missing-field fallback, unlike amount: it reads the currency straight from the amount
     * field.
     */
    val currency: Currency
        get() {
            val cost = requireView().findViewById<CurrencyEditText>(R.id.abo_create_contract_costs_amount)
            return cost.currency
        }

    /**
     * Payment intervals are stored as plain strings. Reading maps the checked button to a string,
     * for example the quarterly button gives "every 3 months". Any other id, including -1 when
     * nothing is checked, reads as "monthly". The result is null only when the group is missing.
     */
    var frequency: String?
        get() = if (requireView().findViewById<RadioGroup>(R.id.abo_create_contract_costs_frequency) != null) {
            val costFrequency = requireView().findViewById<RadioGroup>(R.id.abo_create_contract_costs_frequency)
            when (costFrequency.checkedRadioButtonId) {
                R.id.abo_create_contract_costs_monthly -> "monthly"
                R.id.abo_create_contract_costs_quarterly -> "every 3 months"
                R.id.abo_create_contract_costs_half_year -> "every 6 months"
                R.id.abo_create_contract_costs_yearly -> "yearly"
                else -> "monthly"
            }
        } else {
            null
        }
        set(frequency) {
            // Null or an unknown string matches no branch, so the current selection stays as it
            // is.
            when (frequency) {
                "every 6 months" -> requireView().findViewById<RadioGroup>(R.id.abo_create_contract_costs_frequency).check(R.id.abo_create_contract_costs_half_year)
                "monthly" -> requireView().findViewById<RadioGroup>(R.id.abo_create_contract_costs_frequency).check(R.id.abo_create_contract_costs_monthly)
                "every 3 months" -> requireView().findViewById<RadioGroup>(R.id.abo_create_contract_costs_frequency).check(R.id.abo_create_contract_costs_quarterly)
                "yearly" -> requireView().findViewById<RadioGroup>(R.id.abo_create_contract_costs_frequency).check(R.id.abo_create_contract_costs_yearly)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, isEditable stays false and the inputs end up disabled.
        if (arguments != null) {
            isEditable = arguments!!.getBoolean(ARG_EDITABLE)
        }
    }

    override fun onResume() {
        super.onResume()
        if (activity != null) {
            activity!!.title = getString(R.string.abo_create_contract_costs_title)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                      savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_costs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prefilling happens before the listeners below are attached. Because of that, filling in
        // the stored fee does not report onChange to the host.
        mFee = mListener?.onCostsRequested()
        if (mFee != null) {
            requireView().findViewById<CurrencyEditText>(R.id.abo_create_contract_costs_amount).amount = mFee!!.amount
            frequency = mFee!!.paymentInterval
        }

        requireView().findViewById<CurrencyEditText>(R.id.abo_create_contract_costs_amount).setAmountChangeListener(object : CurrencyEditText.OnAmountChangeListener {
            override fun onAmountChange(amount: Double) {
                mListener?.onChange()
                Log.d(TAG, "onAmountChange: $amount")
                Log.d(TAG, "onAmountChange() called with: amount = [$amount]")
            }
        })


        // When the screen is editable, each interval change is reported. Otherwise, every view
        // that getViews returns for the group is disabled.
        if (isEditable) {
            requireView().findViewById<RadioGroup>(R.id.abo_create_contract_costs_frequency).setOnCheckedChangeListener { group, checkedId -> mListener?.onChange() }
        } else {
            val costFrequency = requireView().findViewById<RadioGroup>(R.id.abo_create_contract_costs_frequency)
            for (view1 in costFrequency.getViews()) {
                view1.isEnabled = isEditable
            }
        }
        // This applies in both cases, so the amount field is editable only when isEditable is
        // true.
        requireView().findViewById<CurrencyEditText>(R.id.abo_create_contract_costs_amount).isEnabled = isEditable
    }


    /**
     * onAttach runs before onViewCreated, so mListener is already set when onCostsRequested is
     * called. A host that does not implement the interface fails here with a RuntimeException.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnCostsFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnCostsFragmentInteractionListener")
        }
    }

    /**
     * The host supplies the Fee used for prefilling. A null Fee leaves the inputs at their layout
     * defaults.
     */
    interface OnCostsFragmentInteractionListener : OnChangeListener {
        fun onCostsRequested(): Fee?
    }

    companion object {
        private const val ARG_EDITABLE = "ARG_EDITABLE"

        const val TAG = "CostsFragment"
        const val NOT_CHANGED = -1.0


        /**
         * The flag goes into the arguments Bundle rather than a field, so onCreate can read it
         * back when the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(isEditable: Boolean): CostsFragment {
            val fragment = CostsFragment()
            val args = Bundle()
            args.putBoolean(ARG_EDITABLE, isEditable)
            fragment.arguments = args
            return fragment
        }
    }
}
