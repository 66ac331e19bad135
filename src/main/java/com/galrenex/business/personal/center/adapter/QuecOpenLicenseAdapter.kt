/*
 * Binds one QuecOpenLicenseData per row: the component name goes to tv_name, and the license
 * display names, joined by commas, go to tv_license.
 */
package com.galrenex.business.personal.center.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrenex.business.personal.center.R
import com.galrenex.business.personal.center.model.QuecOpenLicenseData

class QuecOpenLicenseAdapter :
    BaseQuickAdapter<QuecOpenLicenseData, BaseViewHolder>(R.layout.quec_personal_center_open_license_item) {
    override fun convert(holder: BaseViewHolder, item: QuecOpenLicenseData) {
        holder.setText(R.id.tv_name, item.componentName)
        // With an empty license list, tv_license is not set for this row.
        if (item.license.isNotEmpty()) {
            var licenseText = ""
            item.license.forEach {
                licenseText += "${it.licenseDisplay},"
            }
            var finalLicenseString = licenseText
            // Example: licenses A and B build "A,B," and cutting the last character gives "A,B".
            if (licenseText.endsWith(",")) {
                finalLicenseString = licenseText.substring(0, licenseText.length - 1)
            }
            holder.setText(R.id.tv_license, finalLicenseString)
        }
    }
}
