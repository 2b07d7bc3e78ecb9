/*
 * Placeholder row shown when nothing has been collected; it sets a fixed message and sends the
 * user home from its button.
 */
package com.jalvania.tbfw.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalvania.tbfw.MyApp;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

public class NoCollectMsgHolder extends XViewHolder {

  private TextView tvName;

  public NoCollectMsgHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
    super(parent, R.layout.no_collect_people, adapter);
    tvName = (TextView) itemView.findViewById(R.id.tv_name);
    tvName.setText("您还没有收藏任何信息哦！");
    // tv_goHome is already set here, because its field initializer runs before the rest of this
    // constructor body.
    tv_goHome.setOnClickListener(this);
  }

  Button tv_goHome = (Button) itemView.findViewById(R.id.tv_goHome);

  @Override
  public void onClick(View v) {
    super.onClick(v);
    if (v.getId() == R.id.tv_goHome) {
      MyApp.toHome();
    }
  }
}
