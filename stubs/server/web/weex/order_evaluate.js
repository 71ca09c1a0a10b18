// { "framework": "Vue" }
/* Order evaluation page bundle: the page reads order_id from its URL and sets the title through the host. */
(function(){var q=(weex.config.bundleUrl.split("?")[1]||"");var id=(q.match(/order_id=([^&]*)/)||[])[1]||"";weex.requireModule("modal");new Vue({el:"#root",data:{orderId:id,stars:5,text:""},created:function(){weex.requireModule("host").setPageTitle("订单评价")},render:function(h){return h("div",[h("text","订单 "+this.orderId),h("text","评分 "+this.stars)])}})})();
