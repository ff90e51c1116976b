package com.ibm.health.contract

import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.config.HuiDependencies
import com.ibm.health.ui.config.HuiNavigators

/**
 * Serves as storeage for the various UI dependencies used the common UI framework.
 */
open class ContractHuiDependencies : HuiDependencies() {

    /**
     * Created once per instance, so getNavigators returns the same object on every call.
     */
    override val navigators: HuiNavigators =
        ContractHuiNavigators()

    /**
     * Both overloads delegate to contractDeps.legalModule, which is read at call time rather than
     * kept here.
     */
    override fun setLegalLinks(activity: CommonBaseActivity) {
        contractDeps.legalModule.setLegalLinks(activity)
    }

    override fun setLegalLinks(fragment: CommonBaseFragment) {
        contractDeps.legalModule.setLegalLinks(fragment)
    }
}
