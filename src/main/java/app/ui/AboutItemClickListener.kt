/*
 * Click handler for the about screen's items, picked by the index given at construction. Indexes 0
 * and 1 both start an email through ACTION_SENDTO. Index 2 opens the privacy policy page in
 * WebViewActivity, and any other index opens the user agreement there.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

import com.norvinor.rule.R
import com.norvinor.rule.activity.WebViewActivity
import com.norvinor.rule.fragment.AboutFragment

class AboutItemClickListener(
    private val fragment: AboutFragment,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                val intent = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:contact@mail.example"))
                // resolveActivity returns null when no app can handle the mailto intent. The toast
                // then stands in for startActivity, which would otherwise throw
                // ActivityNotFoundException.
                if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
                    fragment.startActivity(intent)
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        "设备不支持发送邮件功能",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            1 -> {
                val intent = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:contact@mail.example"))
                if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
                    fragment.startActivity(intent)
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        "设备不支持发送邮件功能",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            2 -> {
                val url = fragment.getString(R.string.privacy_policy_url)
                // The page address comes from a string resource and goes in the "url" extra, with
                // a fixed "title" extra. requireContext throws if the fragment is not attached.
                val intent = Intent(fragment.requireContext(), WebViewActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("title", "隐私政策")
                fragment.startActivity(intent)
            }

            else -> {
                val url = fragment.getString(R.string.user_agreement_url)
                val intent = Intent(fragment.requireContext(), WebViewActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("title", "用户协议")
                fragment.startActivity(intent)
            }
        }
    }

}
