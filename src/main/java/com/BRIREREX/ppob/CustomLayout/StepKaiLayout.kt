/*
 * Draws a four-step progress indicator by inflating the progress_book_kai_step layout into this
 * LinearLayout. Each step has an active and a disabled TextView, and each of the three connectors
 * between steps has an active and a disabled line. The step1 to step4 methods each set every one
 * of these fourteen views, so the indicator shows steps up to N as active and the rest as
 * disabled. changePosition maps a zero-based index onto those methods, and construction starts the
 * indicator at the first step.
 */
package com.BRIREREX.ppob.CustomLayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.BRIREREX.ppob.R

/**
 * Takes the context and attribute-set constructor form that the framework uses when this view is
 * declared in an XML layout.
 */
class StepKaiLayout constructor(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Active labels; the matching step*TextDisable views are their greyed-out counterparts, and
     * only one of each pair is visible at a time.
     */
    var step1Text : TextView? = null
    var step2Text : TextView? = null
    var step3Text : TextView? = null
    var step4Text : TextView? = null

    var step1TextDisable : TextView? = null
    var step2TextDisable : TextView? = null
    var step3TextDisable : TextView? = null
    var step4TextDisable : TextView? = null
    /**
     * Connector N joins step N to step N+1, so four steps need only three lines.
     */
    var lineStep1 : View? = null
    var lineStep2 : View? = null
    var lineStep3 : View? = null
    var lineStep1disable : View? = null
    var lineStep2disable : View? = null
    var lineStep3disable : View? = null

    init {
        // With a null parent, layout_ attributes on the inflated root are not applied; addView
        // below gives it default LinearLayout parameters instead.
        val view = LayoutInflater.from(context).inflate(R.layout.progress_book_kai_step, null)

        // The cast fails with an exception if the layout lacks this id, so all eight text ids must
        // exist for construction to succeed.
        step1Text = view?.findViewById(R.id.step1Text) as TextView
        step2Text = view?.findViewById(R.id.step2Text) as TextView
        step3Text = view?.findViewById(R.id.step3Text) as TextView
        step4Text = view?.findViewById(R.id.step4Text) as TextView

        step1TextDisable = view?.findViewById(R.id.step1TextDisable) as TextView
        step2TextDisable = view?.findViewById(R.id.step2TextDisable) as TextView
        step3TextDisable = view?.findViewById(R.id.step3TextDisable) as TextView
        step4TextDisable = view?.findViewById(R.id.step4TextDisable) as TextView

        // These have no cast, so a missing line id leaves the field null and the safe calls in the
        // step methods skip it.
        lineStep1 = view?.findViewById(R.id.lineStep1)
        lineStep2 = view?.findViewById(R.id.lineStep2)
        lineStep3 = view?.findViewById(R.id.lineStep3)
        lineStep1disable = view?.findViewById(R.id.lineStep1disable)
        lineStep2disable = view?.findViewById(R.id.lineStep2disable)
        lineStep3disable = view?.findViewById(R.id.lineStep3disable)

        // The views are filled before step1 runs, so the initial state shows the first step as
        // active.
        this.addView(view)
        step1()

    }

    fun changePosition(position : Int) {
        when (position) {
            0 -> {
                step1()
            }
            1 -> {
                step2()
            }
            2 -> {
                step3()
            }
            3 -> {
                step4()
            }
        }
    }

    /**
     * Only the first label is active and no connector is, because no step is finished yet.
     */
    fun step1(){
        step1Text?.visibility = View.VISIBLE
        step2Text?.visibility = View.GONE
        step3Text?.visibility = View.GONE
        step4Text?.visibility = View.GONE

        step1TextDisable?.visibility = View.GONE
        step2TextDisable?.visibility = View.VISIBLE
        step3TextDisable?.visibility = View.VISIBLE
        step4TextDisable?.visibility = View.VISIBLE

        lineStep1?.visibility = View.GONE
        lineStep2?.visibility = View.GONE
        lineStep3?.visibility = View.GONE

        lineStep1disable?.visibility = View.VISIBLE
        lineStep2disable?.visibility = View.VISIBLE
        lineStep3disable?.visibility = View.VISIBLE
    }

    fun step2(){
        step1Text?.visibility = View.VISIBLE
        step2Text?.visibility = View.VISIBLE
        step3Text?.visibility = View.GONE
        step4Text?.visibility = View.GONE

        step1TextDisable?.visibility = View.GONE
        step2TextDisable?.visibility = View.GONE
        step3TextDisable?.visibility = View.VISIBLE
        step4TextDisable?.visibility = View.VISIBLE

        lineStep1?.visibility = View.VISIBLE
        lineStep2?.visibility = View.GONE
        lineStep3?.visibility = View.GONE

        lineStep1disable?.visibility = View.GONE
        lineStep2disable?.visibility = View.VISIBLE
        lineStep3disable?.visibility = View.VISIBLE
    }

    fun step3(){
        step1Text?.visibility = View.VISIBLE
        step2Text?.visibility = View.VISIBLE
        step3Text?.visibility = View.VISIBLE
        step4Text?.visibility = View.GONE

        step1TextDisable?.visibility = View.GONE
        step2TextDisable?.visibility = View.GONE
        step3TextDisable?.visibility = View.GONE
        step4TextDisable?.visibility = View.VISIBLE

        lineStep1?.visibility = View.VISIBLE
        lineStep2?.visibility = View.VISIBLE
        lineStep3?.visibility = View.GONE

        lineStep1disable?.visibility = View.GONE
        lineStep2disable?.visibility = View.GONE
        lineStep3disable?.visibility = View.VISIBLE
    }

    /**
     * Final state, where every active view is shown and every disabled view is gone.
     */
    fun step4(){
        step1Text?.visibility = View.VISIBLE
        step2Text?.visibility = View.VISIBLE
        step3Text?.visibility = View.VISIBLE
        step4Text?.visibility = View.VISIBLE

        step1TextDisable?.visibility = View.GONE
        step2TextDisable?.visibility = View.GONE
        step3TextDisable?.visibility = View.GONE
        step4TextDisable?.visibility = View.GONE

        lineStep1?.visibility = View.VISIBLE
        lineStep2?.visibility = View.VISIBLE
        lineStep3?.visibility = View.VISIBLE

        lineStep1disable?.visibility = View.GONE
        lineStep2disable?.visibility = View.GONE
        lineStep3disable?.visibility = View.GONE
    }

}
