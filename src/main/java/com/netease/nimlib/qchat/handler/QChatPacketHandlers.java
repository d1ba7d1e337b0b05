/*
 * Fills the handler registry by pairing each packet class with the handler instance that will
 * process it. Most classes get a fresh handler of their own, and two groups share one instance. A
 * few classes are registered with null instead of a handler. Keys come mostly from qchat.d.c and
 * handlers mostly from qchat.d.a, with a few from the biz and push packages. Many simple names
 * exist in both qchat packages, and an import binds a name to just one of them, so the other one
 * must be written fully qualified. Mixing these up would silently pair the wrong class.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.c.c.i_2;
import com.netease.nimlib.biz.c.HandlerRegistry;
import com.netease.nimlib.biz.e.d.f_2;
import com.netease.nimlib.biz.e.d.g_2;
import com.netease.nimlib.biz.e.d.h_2;
import com.netease.nimlib.qchat.d.a.ad_2;
import com.netease.nimlib.qchat.d.a.af_2;
import com.netease.nimlib.qchat.d.a.ah_2;
import com.netease.nimlib.qchat.d.a.ai_2;
import com.netease.nimlib.qchat.d.a.aj_2;
import com.netease.nimlib.qchat.d.a.al;
import com.netease.nimlib.qchat.d.a.ap_2;
import com.netease.nimlib.qchat.d.a.aq_2;
import com.netease.nimlib.qchat.d.a.av;
import com.netease.nimlib.qchat.d.a.ba_2;
import com.netease.nimlib.qchat.d.a.bb_2;
import com.netease.nimlib.qchat.d.a.bf_2;
import com.netease.nimlib.qchat.d.a.bg_2;
import com.netease.nimlib.qchat.d.a.bh_2;
import com.netease.nimlib.qchat.d.a.bj_2;
import com.netease.nimlib.qchat.d.a.bk;
import com.netease.nimlib.qchat.d.a.bl;
import com.netease.nimlib.qchat.d.a.bo_2;
import com.netease.nimlib.qchat.d.a.bp_2;
import com.netease.nimlib.qchat.d.a.br_2;
import com.netease.nimlib.qchat.d.a.bt_2;
import com.netease.nimlib.qchat.d.a.bu;
import com.netease.nimlib.qchat.d.a.bw;
import com.netease.nimlib.qchat.d.a.bx;
import com.netease.nimlib.qchat.d.a.bz;
import com.netease.nimlib.qchat.d.a.cb_2;
import com.netease.nimlib.qchat.d.a.ce_2;
import com.netease.nimlib.qchat.d.a.cg_2;
import com.netease.nimlib.qchat.d.a.ch_2;
import com.netease.nimlib.qchat.d.a.cj_2;
import com.netease.nimlib.qchat.d.a.ck;
import com.netease.nimlib.qchat.d.a.cl;
import com.netease.nimlib.qchat.d.a.cm;
import com.netease.nimlib.qchat.d.a.cn_2;
import com.netease.nimlib.qchat.d.a.co_2;
import com.netease.nimlib.qchat.d.a.cp_2;
import com.netease.nimlib.qchat.d.a.cq_2;
import com.netease.nimlib.qchat.d.a.cs_2;
import com.netease.nimlib.qchat.d.a.ct_2;
import com.netease.nimlib.qchat.d.a.cu;
import com.netease.nimlib.qchat.d.a.cw;
import com.netease.nimlib.qchat.d.a.cy;
import com.netease.nimlib.qchat.d.a.db_2;
import com.netease.nimlib.qchat.d.a.dc_2;
import com.netease.nimlib.qchat.d.a.dd_2;
import com.netease.nimlib.qchat.d.a.df_2;
import com.netease.nimlib.qchat.d.a.j_2;
import com.netease.nimlib.qchat.d.a.k_2;
import com.netease.nimlib.qchat.d.a.l_2;
import com.netease.nimlib.qchat.d.a.m_2;
import com.netease.nimlib.qchat.d.a.n_2;
import com.netease.nimlib.qchat.d.a.q_2;
import com.netease.nimlib.qchat.d.a.r_2;
import com.netease.nimlib.qchat.d.a.s_2;
import com.netease.nimlib.qchat.d.a.t_2;
import com.netease.nimlib.qchat.d.a.u_2;
import com.netease.nimlib.qchat.d.a.v_2;
import com.netease.nimlib.qchat.d.a.x_2;
import com.netease.nimlib.qchat.d.a.y_2;
import com.netease.nimlib.qchat.d.a.z_2;
import com.netease.nimlib.qchat.d.c.aa_2;
import com.netease.nimlib.qchat.d.c.ab_2;
import com.netease.nimlib.qchat.d.c.ac_2;
import com.netease.nimlib.qchat.d.c.ae_2;
import com.netease.nimlib.qchat.d.c.ag_2;
import com.netease.nimlib.qchat.d.c.ak_2;
import com.netease.nimlib.qchat.d.c.am_2;
import com.netease.nimlib.qchat.d.c.an_2;
import com.netease.nimlib.qchat.d.c.ao_2;
import com.netease.nimlib.qchat.d.c.ar_2;
import com.netease.nimlib.qchat.d.c.as_2;
import com.netease.nimlib.qchat.d.c.at_2;
import com.netease.nimlib.qchat.d.c.au;
import com.netease.nimlib.qchat.d.c.aw;
import com.netease.nimlib.qchat.d.c.ax;
import com.netease.nimlib.qchat.d.c.ay;
import com.netease.nimlib.qchat.d.c.az;
import com.netease.nimlib.qchat.d.c.bc_2;
import com.netease.nimlib.qchat.d.c.bd_2;
import com.netease.nimlib.qchat.d.c.be_2;
import com.netease.nimlib.qchat.d.c.bi_2;
import com.netease.nimlib.qchat.d.c.bm_2;
import com.netease.nimlib.qchat.d.c.bn_2;
import com.netease.nimlib.qchat.d.c.bq_2;
import com.netease.nimlib.qchat.d.c.bs_2;
import com.netease.nimlib.qchat.d.c.bv;
import com.netease.nimlib.qchat.d.c.by;
import com.netease.nimlib.qchat.d.c.ca_2;
import com.netease.nimlib.qchat.d.c.cc_2;
import com.netease.nimlib.qchat.d.c.cd_2;
import com.netease.nimlib.qchat.d.c.cf_2;
import com.netease.nimlib.qchat.d.c.ci_2;
import com.netease.nimlib.qchat.d.c.cr_2;
import com.netease.nimlib.qchat.d.c.cv;
import com.netease.nimlib.qchat.d.c.cx;
import com.netease.nimlib.qchat.d.c.cz;
import com.netease.nimlib.qchat.d.c.da_2;
import com.netease.nimlib.qchat.d.c.de_2;
import com.netease.nimlib.qchat.d.c.dg_2;
import com.netease.nimlib.qchat.d.c.dh_2;
import com.netease.nimlib.qchat.d.c.di_2;
import com.netease.nimlib.qchat.d.c.dj_2;
import com.netease.nimlib.qchat.d.c.dk;
import com.netease.nimlib.qchat.d.c.dl;
import com.netease.nimlib.qchat.d.c.dm;
import com.netease.nimlib.qchat.d.c.dn_2;
import com.netease.nimlib.qchat.d.c.do__2;
import com.netease.nimlib.qchat.d.c.dp_2;
import com.netease.nimlib.qchat.d.c.dq_2;
import com.netease.nimlib.qchat.d.c.dr_2;
import com.netease.nimlib.qchat.d.c.ds_2;
import com.netease.nimlib.qchat.d.c.dt_2;
import com.netease.nimlib.qchat.d.c.du;
import com.netease.nimlib.qchat.d.c.dv;
import com.netease.nimlib.qchat.d.c.dw;
import com.netease.nimlib.qchat.d.c.dx;
import com.netease.nimlib.qchat.d.c.dy;
import com.netease.nimlib.qchat.d.c.dz;
import com.netease.nimlib.qchat.d.c.ea_2;
import com.netease.nimlib.qchat.d.c.eb_2;
import com.netease.nimlib.qchat.d.c.ec_2;
import com.netease.nimlib.qchat.d.c.ed_2;
import com.netease.nimlib.qchat.d.c.ee_2;
import com.netease.nimlib.qchat.d.c.ef_2;
import com.netease.nimlib.qchat.d.c.eg_2;
import com.netease.nimlib.qchat.d.c.eh_2;
import com.netease.nimlib.qchat.d.c.ei_2;
import com.netease.nimlib.qchat.d.c.o_2;
import com.netease.nimlib.qchat.d.c.p_2;
import com.netease.nimlib.qchat.d.c.w_2;

/**
 * Only registerHandlers is overridden; every pairing goes through the inherited register method.
 */
public class QChatPacketHandlers extends HandlerRegistry {
    /**
     * Every call builds new handler objects, so running it again replaces instances instead of
     * reusing them.
     */
    @Override
    public void registerHandlers() {
        // Its handler takes a constructor flag, here false, whose meaning is defined by that
        // handler class.
        register(com.netease.nimlib.push.a.c.e_2.class, new com.netease.nimlib.push.a.a.d_2(false));

        // The first five keys come from biz.e.d. a_2 and q_2 are written in full because the same
        // simple names are also used by the qchat packages.
        register(g_2.class, new bb_2());
        register(com.netease.nimlib.biz.e.d.a_2.class, new q_2());
        // This i_2 is the biz.c.c import, not qchat.d.a.i_2, which is used as a handler further
        // down.
        register(com.netease.nimlib.biz.e.d.q_2.class, new i_2());
        register(h_2.class, null); // 不用操作
        register(f_2.class, null); // 不用操作
        // Here cc_2 and cd_2 resolve to the qchat.d.c imports, while their handlers bt_2 and bu
        // come from qchat.d.a.
        register(cc_2.class, new bt_2());
        register(cd_2.class, new bu());

        // by here is the key class qchat.d.c.by; qchat.d.a.by appears later as a handler, written
        // in full.
        register(by.class, new br_2());
        register(p_2.class, new n_2());
        register(ee_2.class, new dd_2());

        register(bn_2.class, new bh_2());
        register(bm_2.class, new bg_2());
        // The key is written in full because the br_2 import names the handler class
        // qchat.d.a.br_2 used just above.
        register(com.netease.nimlib.qchat.d.c.br_2.class, new bl());
        register(bq_2.class, new bk());
        register(dz.class, new db_2());
        register(ed_2.class, new dc_2());

        register(w_2.class, new r_2());
        register(aw.class, new ap_2());
        register(ax.class, new aq_2());
        register(o_2.class, new m_2());
        register(du.class, new cw());
        register(ao_2.class, new ah_2());
        register(am_2.class, new af_2());
        register(ak_2.class, new ad_2());
        register(ac_2.class, new v_2());
        register(aa_2.class, new t_2());
        // Both names are written in full because the imports go the other way. ad_2 is bound to
        // the handler qchat.d.a.ad_2, and w_2 is bound to the key qchat.d.c.w_2.
        register(com.netease.nimlib.qchat.d.c.ad_2.class, new com.netease.nimlib.qchat.d.a.w_2());
        register(ab_2.class, new u_2());
        register(com.netease.nimlib.qchat.d.c.n_2.class, new l_2());
        register(ds_2.class, new cu());
        register(com.netease.nimlib.qchat.d.c.af_2.class, new y_2());
        // Same pattern: ah_2 is imported as a handler and aa_2 as a key, so the opposite-package
        // classes need full names.
        register(com.netease.nimlib.qchat.d.c.ah_2.class, new com.netease.nimlib.qchat.d.a.aa_2());
        register(ag_2.class, new z_2());
        register(at_2.class, new com.netease.nimlib.qchat.d.a.am_2());
        register(as_2.class, new al());
        register(ae_2.class, new x_2());
        register(an_2.class, new com.netease.nimlib.qchat.d.a.ag_2());
        register(dm.class, new cs_2());
        register(da_2.class, new cg_2());
        register(dg_2.class, new cm());
        // The aw import is the key qchat.d.c.aw registered earlier, so this handler of the same
        // simple name is qualified.
        register(bd_2.class, new com.netease.nimlib.qchat.d.a.aw());
        register(com.netease.nimlib.qchat.d.c.bu.class, new bo_2());
        register(dy.class, new com.netease.nimlib.qchat.d.a.da_2());
        register(eh_2.class, new com.netease.nimlib.qchat.d.a.dg_2());

        // db_2 is imported from qchat.d.a as a handler, so the qchat.d.c key of that name is
        // spelled out.
        register(com.netease.nimlib.qchat.d.c.db_2.class, new ch_2());
        register(cf_2.class, new bw());
        register(dw.class, new cy());
        register(di_2.class, new co_2());
        register(com.netease.nimlib.qchat.d.c.bw.class, new com.netease.nimlib.qchat.d.a.bq_2());

        register(bc_2.class, new av());
        register(bs_2.class, new com.netease.nimlib.qchat.d.a.bm_2());
        register(be_2.class, new com.netease.nimlib.qchat.d.a.ax());
        register(bi_2.class, new com.netease.nimlib.qchat.d.a.bc_2());
        register(com.netease.nimlib.qchat.d.c.ap_2.class, new ai_2());
        register(com.netease.nimlib.qchat.d.c.x_2.class, new s_2());
        register(bv.class, new bp_2());

        // 以下几种响应共用同一个处理器实例
        Class<cz> sharedResponseType = cz.class;
        // A single instance serves all four keys registered with it: cz, c.cy, cv and c.cw. Any
        // state it keeps is shared across those responses, and swapping it changes how all four
        // are handled.
        com.netease.nimlib.qchat.d.a.cf_2 sharedHandler = new com.netease.nimlib.qchat.d.a.cf_2();
        register(sharedResponseType, sharedHandler);
        register(com.netease.nimlib.qchat.d.c.cy.class, sharedHandler);
        register(cv.class, sharedHandler);
        register(com.netease.nimlib.qchat.d.c.cw.class, sharedHandler);
        // cx is not part of the shared group; it gets its own ce_2 instance.
        register(cx.class, new ce_2());
        register(de_2.class, new ck());
        register(com.netease.nimlib.qchat.d.c.bh_2.class, new ba_2());
        register(com.netease.nimlib.qchat.d.c.q_2.class, new com.netease.nimlib.qchat.d.a.o_2());
        register(com.netease.nimlib.qchat.d.c.bo_2.class, new com.netease.nimlib.qchat.d.a.bi_2());
        register(com.netease.nimlib.qchat.d.c.av.class, new com.netease.nimlib.qchat.d.a.ao_2());
        register(au.class, new com.netease.nimlib.qchat.d.a.an_2());
        register(ar_2.class, new com.netease.nimlib.qchat.d.a.ak_2());
        register(ef_2.class, new df_2());
        register(com.netease.nimlib.qchat.d.c.ba_2.class, new com.netease.nimlib.qchat.d.a.at_2());
        register(az.class, new com.netease.nimlib.qchat.d.a.as_2());
        register(dx.class, new com.netease.nimlib.qchat.d.a.cz());

        register(com.netease.nimlib.qchat.d.c.f_2.class, new com.netease.nimlib.qchat.d.a.d_2());
        register(com.netease.nimlib.qchat.d.c.al.class, new com.netease.nimlib.qchat.d.a.ae_2());
        register(dv.class, new com.netease.nimlib.qchat.d.a.cx());
        register(com.netease.nimlib.qchat.d.c.e_2.class, new com.netease.nimlib.qchat.d.a.c_2());
        register(com.netease.nimlib.qchat.d.c.bp_2.class, new bj_2());
        register(eg_2.class, new com.netease.nimlib.qchat.d.a.de_2());
        register(com.netease.nimlib.qchat.d.c.cu.class, new com.netease.nimlib.qchat.d.a.cd_2());
        // g_2 is imported from biz.e.d, so this qchat.d.c key of the same name is written in full.
        register(com.netease.nimlib.qchat.d.c.g_2.class, new com.netease.nimlib.qchat.d.a.e_2());

        register(com.netease.nimlib.qchat.d.c.aq_2.class, new aj_2());
        register(com.netease.nimlib.qchat.d.c.l_2.class, new j_2());
        register(com.netease.nimlib.qchat.d.c.d_2.class, new com.netease.nimlib.qchat.d.a.b_2());
        register(dt_2.class, new com.netease.nimlib.qchat.d.a.cv());
        register(com.netease.nimlib.qchat.d.c.aj_2.class, new com.netease.nimlib.qchat.d.a.ac_2());
        register(com.netease.nimlib.qchat.d.c.c_2.class, new com.netease.nimlib.qchat.d.a.a_2());
        register(dr_2.class, new ct_2());
        register(com.netease.nimlib.qchat.d.c.ai_2.class, new com.netease.nimlib.qchat.d.a.ab_2());
        register(ay.class, new com.netease.nimlib.qchat.d.a.ar_2());
        register(com.netease.nimlib.qchat.d.c.h_2.class, new com.netease.nimlib.qchat.d.a.f_2());
        register(com.netease.nimlib.qchat.d.c.bl.class, new bf_2());
        register(com.netease.nimlib.qchat.d.c.bk.class, new com.netease.nimlib.qchat.d.a.be_2());
        register(com.netease.nimlib.qchat.d.c.bj_2.class, new com.netease.nimlib.qchat.d.a.bd_2());
        register(com.netease.nimlib.qchat.d.c.m_2.class, new k_2());
        register(com.netease.nimlib.qchat.d.c.dd_2.class, new cj_2());
        register(com.netease.nimlib.qchat.d.c.df_2.class, new cl());
        register(com.netease.nimlib.qchat.d.c.v_2.class, new com.netease.nimlib.qchat.d.a.p_2());
        register(ca_2.class, new com.netease.nimlib.qchat.d.a.bs_2());
        register(com.netease.nimlib.qchat.d.c.bb_2.class, new com.netease.nimlib.qchat.d.a.au());
        register(com.netease.nimlib.qchat.d.c.j_2.class, new com.netease.nimlib.qchat.d.a.h_2());
        register(com.netease.nimlib.qchat.d.c.bt_2.class, new com.netease.nimlib.qchat.d.a.bn_2());
        // bz here is the handler qchat.d.a.bz, while qchat.d.c.bz is one of the keys served by the
        // common handler below.
        register(com.netease.nimlib.qchat.d.c.cj_2.class, new bz());
        register(com.netease.nimlib.qchat.d.c.bg_2.class, new com.netease.nimlib.qchat.d.a.az());
        register(com.netease.nimlib.qchat.d.c.bf_2.class, new com.netease.nimlib.qchat.d.a.ay());
        register(com.netease.nimlib.qchat.d.c.ck.class, new com.netease.nimlib.qchat.d.a.ca_2());
        register(com.netease.nimlib.qchat.d.c.cl.class, new cb_2());
        // The cp_2 handler is the qchat.d.a import, while qchat.d.c.cp_2 is a key in the common
        // group.
        register(dj_2.class, new cp_2());
        register(ci_2.class, new com.netease.nimlib.qchat.d.a.by());
        register(com.netease.nimlib.qchat.d.c.k_2.class, new com.netease.nimlib.qchat.d.a.i_2());
        register(com.netease.nimlib.qchat.d.c.ch_2.class, new bx());
        register(com.netease.nimlib.qchat.d.c.ce_2.class, new com.netease.nimlib.qchat.d.a.bv());
        register(dk.class, new cq_2());
        register(com.netease.nimlib.qchat.d.c.cm.class, new com.netease.nimlib.qchat.d.a.cc_2());
        register(dh_2.class, new cn_2());
        register(com.netease.nimlib.qchat.d.c.dc_2.class, new com.netease.nimlib.qchat.d.a.ci_2());
        // Both names need full qualification. The i_2 import is the biz.c.c handler, and the g_2
        // import is the biz.e.d key.
        register(com.netease.nimlib.qchat.d.c.i_2.class, new com.netease.nimlib.qchat.d.a.g_2());

        // 以下响应共用同一个处理器实例
        Class<com.netease.nimlib.qchat.d.c.s_2> commonResponseType = com.netease.nimlib.qchat.d.c.s_2.class;
        // This one instance handles all 24 keys registered with it, from commonResponseType down
        // to eb_2. Any state it holds is shared among them, and replacing it affects every one of
        // them.
        com.netease.nimlib.qchat.d.a.dh_2 commonHandler = new com.netease.nimlib.qchat.d.a.dh_2();
        register(commonResponseType, commonHandler);
        register(com.netease.nimlib.qchat.d.c.cb_2.class, commonHandler);
        register(com.netease.nimlib.qchat.d.c.bz.class, commonHandler);
        register(com.netease.nimlib.qchat.d.c.co_2.class, commonHandler);
        register(com.netease.nimlib.qchat.d.c.a_2.class, commonHandler);
        register(com.netease.nimlib.qchat.d.c.cp_2.class, commonHandler);
        register(com.netease.nimlib.qchat.d.c.b_2.class, commonHandler);
        register(com.netease.nimlib.qchat.d.c.t_2.class, commonHandler);
        register(com.netease.nimlib.qchat.d.c.cg_2.class, commonHandler);
        register(com.netease.nimlib.qchat.d.c.ct_2.class, commonHandler);
        register(com.netease.nimlib.qchat.d.c.cs_2.class, commonHandler);
        register(com.netease.nimlib.qchat.d.c.u_2.class, commonHandler);
        register(do__2.class, commonHandler);
        register(dn_2.class, commonHandler);
        register(com.netease.nimlib.qchat.d.c.cn_2.class, commonHandler);
        register(ec_2.class, commonHandler);
        register(ei_2.class, commonHandler);
        register(cr_2.class, commonHandler);
        register(com.netease.nimlib.qchat.d.c.cq_2.class, commonHandler);
        register(com.netease.nimlib.qchat.d.c.r_2.class, commonHandler);
        register(dq_2.class, commonHandler);
        register(dp_2.class, commonHandler);
        register(com.netease.nimlib.qchat.d.c.bx.class, commonHandler);
        register(eb_2.class, commonHandler);

        // The last two keys, ea_2 and dl, are registered with null, like h_2 and f_2 near the
        // start.
        register(ea_2.class, null);    // 不用处理
        register(dl.class, null);      // 不用处理
    }
}
